package com.welvemex.sass.presenter;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.callback.event.MainViewEvent;
import com.welvemex.sass.callback.event.NetConnEvent;
import com.welvemex.sass.callback.event.main.ClearAllDataEvent;
import com.welvemex.sass.callback.event.main.GeneratePrintTaskEvent;
import com.welvemex.sass.callback.event.main.QueueModelStateChangeEvent;
import com.welvemex.sass.model.helper.BaiduTTSManager;
import com.welvemex.sass.model.helper.ConnPrint1stManager;
import com.welvemex.sass.model.helper.DataFirstInitManager;
import com.welvemex.sass.model.helper.PrintQueueManager;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.http.trans.SocketTransManger;
import com.welvemex.sass.presenter.ipresenter.MainPresenter;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.iView.BaseView;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.NetWorkUtils;
import com.welvemex.sass.util.WebSocketUtils;
import com.welvemex.sass.util.rxwrapper.DefaultObserver;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: starts the first-run data, printer, TTS and (online) push channel, and hands
 * tickets to the printer queue and queue counts to the TV.
 */
public class MainPresenterImpl extends BasePresenterImpl<BaseView> implements MainPresenter {

    private final DataFirstInitManager mDataFirstInitManager;
    private final ConnPrint1stManager mConnPrint1stManager;
    private final BaiduTTSManager mBaiduTTSManager;
    private final WebSocketUtils mWebSocketUtils;
    private final NetManagerWrapper mNetManagerWrapper;

    @Inject
    public MainPresenterImpl(DataFirstInitManager dataFirstInitManager, ConnPrint1stManager connPrint1stManager,
                             BaiduTTSManager baiduTTSManager, WebSocketUtils webSocketUtils, NetManagerWrapper netManagerWrapper) {
        mDataFirstInitManager = dataFirstInitManager;
        mConnPrint1stManager = connPrint1stManager;
        mBaiduTTSManager = baiduTTSManager;
        mWebSocketUtils = webSocketUtils;
        mNetManagerWrapper = netManagerWrapper;
    }

    public void initData(MainActivity view) {
        mDataFirstInitManager.initFirstData();
        mConnPrint1stManager.connect();
        mBaiduTTSManager.init();
        EventBus.getDefault().register(this);
        if (getGlobalAppConfig().getAppMode() == 10001) {
            mWebSocketUtils.setmListener(view);
            mWebSocketUtils.connectWebSocket();
            addSubscriber(mNetManagerWrapper.isMemberRightsSwitchOpen()
                    .map(new HttpResultFuc<Boolean>())
                    .compose(RxUtils.<Boolean>rxSchedulerHelper())
                    .subscribe(new DefaultObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean open) {
                            getGlobalAppConfig().setIsMemberSwitchOpen(Boolean.TRUE.equals(open));
                            getGlobalAppConfig().save();
                        }
                    }));
        }
    }

    public void processClearAllDataEvent(ClearAllDataEvent event) {
        PrintQueueManager.getInstance().clear();
        SocketTransManger.getInstance().addCurrentQueueInfoTask();
    }

    public void processPrintTaskEvent(GeneratePrintTaskEvent event) {
        PrintQueueManager.getInstance().addToPrintQueue(event.getQueueModel(),
                DBUtils.getInstance().getFrontWaitingNumber(event.getQueueModel()));
    }

    public void processQueueStateChangeEvent(QueueModelStateChangeEvent event) {
        SocketTransManger.getInstance().addCurrentQueueInfoTask();
    }

    /** 网络变化时刷新标题栏网络图标 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnEvent(NetConnEvent event) {
        EventBus.getDefault().post(new MainViewEvent(0, NetWorkUtils.isNetworkConnected()));
    }

    @Override
    public void release() {
        super.release();
        EventBus.getDefault().unregister(this);
        mConnPrint1stManager.release();
    }

    private GlobalAppConfig getGlobalAppConfig() {
        return SassApplication.getInstance().getGlobalAppConfig();
    }
}
