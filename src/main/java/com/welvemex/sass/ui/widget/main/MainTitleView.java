/*
 * Shows the main screen's title bar, with shop name, VIP toggle and network, printer and more-menu
 * icons, and keeps it in step with app state through EventBus: it registers in its constructor and
 * refreshes icons from events delivered on the main thread. Taps on four areas open Wi-Fi
 * settings, a printer setup dialog or a popup menu, or toggle VIP mode. The popup leads to
 * settings, app exit, or a clear-all flow that first checks that every queue number is handled. In
 * online mode that flow then syncs pending queue records and calls a server clear before it wipes
 * the local database and posts ClearAllDataEvent.
 */
package com.welvemex.sass.ui.widget.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.callback.SassObserver;
import com.welvemex.sass.callback.event.MainViewEvent;
import com.welvemex.sass.callback.event.NetConnEvent;
import com.welvemex.sass.callback.event.main.ClearAllDataEvent;
import com.welvemex.sass.callback.event.main.MainBaseEvent;
import com.welvemex.sass.callback.event.main.MorePopStateEvent;
import com.welvemex.sass.callback.event.main.UpdateMainTitleEvent;
import com.welvemex.sass.callback.event.main.VipStateChangeEvent;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.http.printer.bluetooth.BTManager;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.model.http.printer.weipos.WeiposPrinterManager;
import com.welvemex.sass.model.http.printer.wifi.WIFIPrinterManager;
import com.welvemex.sass.model.newentity.QueueWrapperEntity;
import com.welvemex.sass.model.newentity.datawarpper.DataTransform;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.activity.SetupActivity;
import com.welvemex.sass.ui.activity.printtag.PrintTagManager;
import com.welvemex.sass.ui.dialog.CleardataDialog;
import com.welvemex.sass.ui.dialog.LoginoutDialog;
import com.welvemex.sass.ui.dialog.NoticeDialog;
import com.welvemex.sass.ui.dialog.PrinterSetupDialog;
import com.welvemex.sass.ui.widget.SetupMorePopupWindow;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.LogUtil;
import com.welvemex.sass.util.NetWorkUtils;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.ToastManager;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.ProgressObserver;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <PRE>
 * desc   ：自定义顶部view
 * </PRE>
 */

public class MainTitleView extends MainBaseView {

    /** log 标记 */
    private static final String TAG = MainTitleView.class.getSimpleName();

    @BindView(R.id.tv_shopname)
    TextView mTvShopname;
    @BindView(R.id.tv_moshi)
    TextView mTvMoshi;
    @BindView(R.id.chk_vip)
    CheckBox mChkVip;
    @BindView(R.id.rel_vip)
    RelativeLayout mRelVip;
    @BindView(R.id.iv_wifi)
    ImageView mIvWifi;
    @BindView(R.id.rel_wifi)
    RelativeLayout mRelWifi;
    @BindView(R.id.iv_printer)
    ImageView mIvPrinter;
    @BindView(R.id.rel_printer)
    RelativeLayout mRelPrinter;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rel_setup)
    RelativeLayout mRelSetup;

    public MainTitleView(Context context) {
        this(context,null);
    }

    /**
     * Inflation and binding happen in the super call, so the bound fields exist before initView
     * reads them; registering only after initView means no event reaches the icons before they
     * have their first state.
     */
    public MainTitleView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_main_title);

        initView();

        //注册EventBus，主要用于接收更新View状态的请求
        registerEventBus();
    }

    /** EventBus响应方法  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainBaseEvent mainBaseEvent) {
        // Only type code 2000 is handled; within it the concrete event class picks the handler,
        // and any other subclass carrying that code is ignored.
        switch (mainBaseEvent.getEventType()) {
            /** 更新更多popWindows */
            case 2000:
                if (mainBaseEvent instanceof MorePopStateEvent) {
                    processMorePopStateEvent((MorePopStateEvent) mainBaseEvent);
                } else if (mainBaseEvent instanceof UpdateMainTitleEvent) {
                    processMainTitleEvent((UpdateMainTitleEvent) mainBaseEvent);
                }
                break;

            default:
                break;
        }
    }

    /** eventBus，更新打印机图标 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleEvent(MainViewEvent titleViewEvent) {
        // Null events are ignored.
        if (null != titleViewEvent) {
            setPrinterIcon(titleViewEvent.isPrinterConn());
        }
    }

    /** eventBus，更新网络图标 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnEvent(NetConnEvent event) {
        // The event's contents are not read; connectivity is queried again on each delivery, so
        // the icon shows the state at that moment.
        setNetIcon(NetWorkUtils.isNetworkConnected());
    }

    @OnClick({R.id.rel_setup,R.id.rel_wifi,R.id.rel_printer,R.id.chk_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_setup:
                setupMore();
                break;
            case R.id.rel_wifi:
                setupWifi();
                break;
            case R.id.chk_vip:
                // A CheckBox has already toggled when its click is delivered, so isChecked gives
                // the new value, which is saved to the global config and then broadcast for other
                // views.
                getGlobalAppConfig().setVipSate(mChkVip.isChecked());
                getGlobalAppConfig().save();
                sendEvent(new VipStateChangeEvent(mChkVip.isChecked()));
                break;
            case R.id.rel_printer:
                setupPrinter();
                break;

            default:
                break;
        }
    }

    /**
     * 更新更多popWindows
     */
    void processMorePopStateEvent(MorePopStateEvent event) {
        setMoreIcon(event.isMorePopVisible());
    }

    /**
     * 更新主页面头部控件
     */
    void processMainTitleEvent(UpdateMainTitleEvent event) {
        // The printer counts as connected if any one of the four printer managers reports a
        // connection.
        setVipIcon();
        setPrinterIcon(SunmiManager.getSunmiManager().isConnected() || BTManager.getBTManager().isConnected()
                || WIFIPrinterManager.getWIFIPrinterManager().isConnected() || WeiposPrinterManager.getInstance().isConnected());
    }

    /**
     * 初始化View
     */
    private void initView() {
        /** 设置店名 */
        mTvShopname.setText(SassApplication.getInstance().getSassEntity().getShopName());

        /** 设置网络图标 */
        setNetIcon(NetWorkUtils.isNetworkConnected());

        /** 设置打印机图标 */
        boolean isConneted = WIFIPrinterManager.getWIFIPrinterManager().isConnected();
        // At construction only the Wi-Fi printer manager is consulted; a later
        // UpdateMainTitleEvent or MainViewEvent replaces this with the combined state.
        setPrinterIcon(isConneted);

        setMoreIcon(false);

        // setVipIcon may force VIP off and save it when the master switch is off, so the checkbox
        // is read from config only after that call.
        setVipIcon();

        mChkVip.setChecked(getGlobalAppConfig().isVipSate());
    }

    public void setupWifi() {
        // 跳转到wifi设置界面
        try {
            // If the Wi-Fi settings screen cannot be started, the general settings screen is
            // tried, and a toast appears only when both fail.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mContext.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                mContext.startActivity(intent);
            } catch (Exception e2) {
                ToastManager.showShortToast("获取设置页面失败\n请手动进入设置页面设置");
                e2.printStackTrace();
            }
        }
    }

    public void setupPrinter() {
        // The stored printer_type (default 0) is paired with its integrated-printer manager: for 2
        // or 3 with that manager connected, a toast is all that happens. Any other case opens the
        // setup dialog, but only when the view lives in MainActivity.
        if (SPUtils.getIntFromSP("printer_type", 0) == 2 && SunmiManager.getSunmiManager().isConnected()) {// 商米一体式打印机已连接
            ToastManager.showShortToast("已连接到商米一体式打印机");
        } else if (SPUtils.getIntFromSP("printer_type", 0) == 3 && WeiposPrinterManager.getInstance().isConnected()) {// 旺POS一体式打印机已连接
            ToastManager.showShortToast("已连接到旺Pos一体式打印机");
        } else if (mContext instanceof MainActivity) {
            PrinterSetupDialog printerSetupDialog = new PrinterSetupDialog(mContext);
            printerSetupDialog.show();
        }
    }


    public void setupMore() {
        // The popup's actions cast mContext to Activity, so the menu is offered only inside
        // MainActivity; anywhere else the tap does nothing.
        if (mContext instanceof MainActivity) {
            new SetupMorePopupWindow(mContext){
                /** 更多设置 */
                @Override
                public void onMoreSettings() {
                    processGoToMoreSettings();
                }

                /** 一键清除数据 */
                @Override
                public void onOneKeyClearAllData() {
                    processOnKeyClearAllData();
                }

                /** 系统退出 */
                @Override
                public void onSystemExit() {
                    processSytemExit();
                }
            }.show(mRelSetup);
        }
    }

    /**
     * 设置网络
     */
    private void setNetIcon(boolean isNetWorkConnected) {
        mIvWifi.setBackgroundResource(isNetWorkConnected ? R.mipmap.icon_wifi_on : R.mipmap.icon_wifi_off);
    }

    /**
     * 设置小票打印机
     */
    private void setPrinterIcon(boolean isPrinterConnected) {
        mIvPrinter.setBackgroundResource(isPrinterConnected ? R.mipmap.icon_printer_on : R.mipmap.icon_printer_off);
    }

    /**
     * 设置更多Icon
     */
    private void setMoreIcon(boolean isPopupShowing) {
        mIvMore.setBackgroundResource( isPopupShowing ? R.mipmap.icon_more_off : R.mipmap.icon_more_on);
    }

    /**
     * 设置VIP状态
     */
    private void setVipIcon() {
        // With the master switch off, the VIP area is hidden and the VIP state is set false, saved
        // and broadcast each time this runs, even when it was already false.
        mRelVip.setVisibility(getGlobalAppConfig().getVipJumpNoConfig().isMasterSwitch() ? VISIBLE : GONE);
        if (!getGlobalAppConfig().getVipJumpNoConfig().isMasterSwitch()) {
            getGlobalAppConfig().setVipSate(false);
            getGlobalAppConfig().save();
            sendEvent(new VipStateChangeEvent(false));
        }
    }

    /**
     * 进入更多设置界面
     */
    private void processGoToMoreSettings() {
        ((Activity)mContext).startActivityForResult(new Intent(mContext, SetupActivity.class), 19);
    }

    /**
     * 一键清除数据
     */
    private void processOnKeyClearAllData() {
        CleardataDialog cleardataLayout = new CleardataDialog(mContext) {
            @Override
            public void onConfirmed() {
                // Standalone mode clears local data directly; every other mode goes through the
                // server first.
                if (getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE) { // 单机版直接清除所有号单数据
                    clearStandAloneData();
                } else {
                    clearOnlineData();
                }
            }
        };
        cleardataLayout.show();
    }

    /**
     * 系统退出
     */
    private void processSytemExit() {
        LoginoutDialog cleardataLayout = new LoginoutDialog(mContext) {
            @Override
            public void onConfirmed() {
                try {
                    // The free-login timestamp is zeroed and saved before the activity finishes
                    // and the process exits; any exception along the way is only printed, and the
                    // app keeps running.
                    SassApplication.getInstance().getLoginConfig().setFreeLoginTimeStamp(0L);
                    SassApplication.getInstance().getLoginConfig().save();
                    ((Activity)mContext).finish();
                    System.exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        cleardataLayout.show();
    }

    /**
     * 单机版清除数据
     */
    private void clearStandAloneData() {
        // 1. 判断所有号单的状态是否操作完成
        if (!DBUtils.getInstance().isAllQueueNoOperated()) { // 如果还有号单是未操作状态，则提示先操作再清号
            // The dialog only closes itself; nothing is cleared while any queue number is still
            // unhandled.
            new NoticeDialog(mContext,"请确保所有排号都操作后再清号") {
                @Override
                public void onSuccess(Dialog dialog) {
                    dialog.dismiss();
                }
            }.show();
        } else {
            // 2. 清除号单所有数据，回归到新装机状态
            clearAllRelatedDataInDB();
        }
    }

    /**
     * 清楚线上数据
     */
    private void clearOnlineData() {
        if (!DBUtils.getInstance().isAllQueueNoOperated()) { // 如果还有号单是未操作状态，则提示先操作再清号
            NoticeDialog breakNetDialog = new NoticeDialog(mContext,"请确保所有排号都操作后再清号") {
                @Override
                public void onSuccess(Dialog dialog) {
                    dialog.dismiss();
                }
            };
            breakNetDialog.show();
        } else {
            // Pending records are synced before the server clear; with a null or empty list the
            // clear request goes out directly.
            List<QueueModel> models = DBUtils.getInstance().getSyncQueueLst();
            System.out.println("models = " + models);
            if (null != models && models.size() > 0) {
                // 1. 先同步队列再清号
                processQueueAsync(models);
            } else {
                // 2. 直接清除一键清除
                processOneKeyClear();
            }
        }
    }

    /**
     * 同步队列
     */
    private void processQueueAsync(List<QueueModel> models) {
        LogUtil.logE("调用数据同步");
        Map<String,Object> queueMap = DataTransform.transform2Json(models);
        String requestStr = getGson().toJson(queueMap);
        Log.e(TAG, "QueueSync --- >>  " + requestStr);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestStr);

        NetManagerWrapper netManagerWrapper = new NetManagerWrapper();
        // The response is unwrapped by HttpResultFuc and errors are routed through
        // HttpResultCodeFunc; only onNext continues to the server clear.
        netManagerWrapper.getQueueSync(requestBody)
                .map(new HttpResultFuc<>())
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<QueueWrapperEntity>(SassActivityManager.getInstance().getCurrentActivity()) {

                    @Override
                    public void onNext(QueueWrapperEntity result) {
                        processOneKeyClear();
                    }
                });
    }

    /**
     * 调用一键清号接口
     */
    private void processOneKeyClear() {
        // The clear request carries the action type with an empty queue number and table type;
        // Gson writes the bare new Object() as an empty JSON object.
        Map<String,Object> map = new HashMap<>();
        map.put("timestamp", DataTransform.getTimeStamp());
        map.put("actionType", "ACTION_CLEAN_QUEUE");
        map.put("queueNO", "");
        map.put("user", new Object());
        map.put("tableType", "");

        String requestStr = getGson().toJson(map);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, requestStr);
        NetManagerWrapper netManagerWrapper = new NetManagerWrapper();

        netManagerWrapper.getQueueOperating(requestBody)
                .map(new HttpResultFuc<>())
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<QueueWrapperEntity>(SassActivityManager.getInstance().getCurrentActivity()) {

                    @Override
                    public void onNext(QueueWrapperEntity result) {
                        // Local data is wiped only after the server call emits a result.
                        clearAllRelatedDataInDB();
                    }
                });
    }

    /**
     * 清除数据库数据
     */
    private void clearAllRelatedDataInDB() {
        // The loading indicator is shown on the calling thread and the database wipe runs on an io
        // thread. The result comes back on the main thread, where the print-tag map is cleared,
        // the indicator hidden and ClearAllDataEvent posted, whether clearAllData returned true or
        // false.
        CommonTools.setLoadingVisible(mContext, true);
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            boolean isOk = DBUtils.getInstance().clearAllData();
            subscriber.onNext(isOk);
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SassObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean isOk) {
                        PrintTagManager.getInstance().clearMap();
                        CommonTools.setLoadingVisible(mContext, false);
                        sendEvent(new ClearAllDataEvent());
                    }

                });
    }
}
