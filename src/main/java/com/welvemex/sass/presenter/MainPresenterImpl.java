/*
 * Wires the main screen's start-up and event handling. initData runs the first-run data setup and
 * the printer connection. In online mode it also registers the activity as the push listener,
 * opens the socket and asks the server whether member rights are on, keeping the answer in the
 * global config. Queue events become TV queue-info tasks or printer jobs. release cancels the
 * pending request and releases the printer connection helper.
 */
package com.welvemex.sass.presenter;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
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
import com.welvemex.sass.util.WebSocketUtils;
import com.welvemex.sass.util.rxwrapper.DefaultObserver;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import javax.inject.Inject;

/**
 * Main screen: starts the first-run data, printer, TTS and (online) push channel, and hands
 * tickets to the printer queue and queue counts to the TV.
 */
public class MainPresenterImpl extends BasePresenterImpl<BaseView> implements MainPresenter {

    /**
     * Held for the life of the presenter; connPrint1stManager is the only one released in release.
     */
    private final DataFirstInitManager mDataFirstInitManager;
    private final ConnPrint1stManager mConnPrint1stManager;
    private final WebSocketUtils mWebSocketUtils;
    private final NetManagerWrapper mNetManagerWrapper;

    /** The TTS engine (app singleton) starts when it is first provided, here. */
    @Inject
    public MainPresenterImpl(DataFirstInitManager dataFirstInitManager, ConnPrint1stManager connPrint1stManager,
                             BaiduTTSManager baiduTTSManager, WebSocketUtils webSocketUtils, NetManagerWrapper netManagerWrapper) {
        mDataFirstInitManager = dataFirstInitManager;
        mConnPrint1stManager = connPrint1stManager;
        mWebSocketUtils = webSocketUtils;
        mNetManagerWrapper = netManagerWrapper;
    }

    public void initData(MainActivity view) {
        mDataFirstInitManager.initFirstData();
        mConnPrint1stManager.connect();
        // The push channel and member-rights lookup exist only in online mode; the offline branch
        // just clears the flag.
        if (getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_ONLINE) {
            // The listener is set before connecting, so messages that arrive right after the
            // connection reach the view.
            mWebSocketUtils.setmListener(view);
            mWebSocketUtils.connectWebSocket();
            // map unwraps the reply, onErrorResumeNext turns failures into its own result, and
            // rxSchedulerHelper sets the threads. Keeping the subscription lets release cancel it
            // if it is still pending.
            addSubscriber(mNetManagerWrapper.isMemberRightsSwitchOpen()
                    .map(new HttpResultFuc<Boolean>())
                    .onErrorResumeNext(new HttpResultCodeFunc<Boolean>())
                    .compose(RxUtils.<Boolean>rxSchedulerHelper())
                    .subscribe(new DefaultObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean open) {
                            // Boolean.TRUE.equals turns a null answer into false.
                            getGlobalAppConfig().setIsMemberSwitchOpen(Boolean.TRUE.equals(open));
                            // Persisted only here. The offline branch sets the flag without
                            // calling save.
                            getGlobalAppConfig().save();
                        }
                    }));
        } else {
            // 单机模式没有会员权益可查：预留号码不经权益对话框，直接分配
            getGlobalAppConfig().setIsMemberSwitchOpen(false);
        }
    }

    public void processClearAllDataEvent(ClearAllDataEvent event) {
        // The print queue is emptied first, then the TV receives fresh queue counts.
        PrintQueueManager.getInstance().clear();
        SocketTransManger.getInstance().addCurrentQueueInfoTask();
    }

    public void processPrintTaskEvent(GeneratePrintTaskEvent event) {
        // The number of tickets waiting ahead is read from the database when the event is handled
        // and printed with the ticket.
        PrintQueueManager.getInstance().addToPrintQueue(event.getQueueModel(),
                DBUtils.getInstance().getFrontWaitingNumber(event.getQueueModel()));
    }

    public void processQueueStateChangeEvent(QueueModelStateChangeEvent event) {
        SocketTransManger.getInstance().addCurrentQueueInfoTask();
    }

    @Override
    public void release() {
        // Subscriptions are cancelled before the printer helper is released.
        super.release();
        mConnPrint1stManager.release();
    }

    /**
     * Read fresh from the application each time, so changes made elsewhere are seen.
     */
    private GlobalAppConfig getGlobalAppConfig() {
        return SassApplication.getInstance().getGlobalAppConfig();
    }
}
