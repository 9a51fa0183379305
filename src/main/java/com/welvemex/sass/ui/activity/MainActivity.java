/*
 * Runs the main screen: it picks a landscape or portrait layout and orientation, links the tab
 * view to the queue pager, and starts the presenter, a 30-second timer, an optional service and
 * the socket manager. Events flow over the default EventBus. The activity posts title and
 * waiting-time events and forwards push messages in online mode. It hands clear-data, print-task
 * and queue-state events to the presenter. Setup done in initOthers is undone in onDestroy, and
 * leaving by back press needs a confirmation dialog.
 */
package com.welvemex.sass.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivityWrapper;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.base.newbase.ui.dialog.MessageDialog;
import com.welvemex.sass.callback.event.main.ClearAllDataEvent;
import com.welvemex.sass.callback.event.main.GeneratePrintTaskEvent;
import com.welvemex.sass.callback.event.main.MainBaseEvent;
import com.welvemex.sass.callback.event.main.PushEvent;
import com.welvemex.sass.callback.event.main.QueueModelStateChangeEvent;
import com.welvemex.sass.callback.event.main.UpdateMainTitleEvent;
import com.welvemex.sass.callback.event.main.UpdateWaitingTimeEvent;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.presenter.MainPresenterImpl;
import com.welvemex.sass.ui.dialog.NoticeDialog;
import com.welvemex.sass.ui.iView.MainView;
import com.welvemex.sass.model.http.trans.SocketTransManger;
import com.welvemex.sass.ui.services.TimerTaskService;
import com.welvemex.sass.ui.widget.main.BottomKeyPadView;
import com.welvemex.sass.ui.widget.main.MainTitleView;
import com.welvemex.sass.ui.widget.main.QueueVpView;
import com.welvemex.sass.ui.widget.main.TableTypeView;
import com.welvemex.sass.util.SystemUtils;
import com.welvemex.sass.util.WebSocketUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivityWrapper<MainPresenterImpl> implements WebSocketUtils.PusherListener, MainView {
    /**
     * 刷新时间间隔毫秒
     */
    private static final int UPDATE_WAITING_TIME_INTERVAL = 30 * 1000;

    private static final String LOGIN_FRAGMENT_TAG = "LOGIN_FRAGMENT_TAG";

    @BindView(R.id.main_title_view)
    MainTitleView mMainTitleView;
    @BindView(R.id.table_type_view)
    TableTypeView mTableTypeView;
    @BindView(R.id.queue_vp_view)
    QueueVpView mQueueVpView;
    @BindView(R.id.bottom_key_pad_view)
    BottomKeyPadView mBottomKeyPadView;
    @BindView(R.id.ll_main_container)
    LinearLayout mLlMainContainer;

    /**
     * Non-null only between buildTimerTask and removeTimerTask; its tasks run on the timer's own
     * background thread, not the main thread.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the same isLandscape check as setLayoutId, so the requested orientation matches the
        // chosen layout; it is set before the superclass onCreate runs.
        setRequestedOrientation(SystemUtils.isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initOthers() {
        // Order matters: the bus is registered before the presenter starts or any timer event is
        // posted, and initView relies on views that are already bound.
        super.initOthers();
        initEventBus();
        initView();
        presenter.initData(this);
        buildTimerTask();
        initTaskService();
        SocketTransManger.getInstance().onCreate();
        showRemainingDaysIfNecessary();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Lets the tab view follow and drive the pager's current page; both views must already be
        // bound, or this throws a NullPointerException.
        mTableTypeView.setViewPager(mQueueVpView.getViewPager());
    }

    @Override
    protected int setLayoutId() {
        return SystemUtils.isLandscape() ? R.layout.activity_main_sunmi_t1 : R.layout.activity_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次可见时都刷新一次mainTitleView
        postEvent(new UpdateMainTitleEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery to a destroyed activity, and cancelling the timer stops
        // background posts that would otherwise go on after the screen is gone.
        unRegisterEventBus();
        removeTimerTask();
        SocketTransManger.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        String msg;
        // Only the online mode shows the resource string; every other mode uses the fixed text.
        if (getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_ONLINE) {
            msg = getString(R.string.option_free_login_out_tips);
        } else {
            msg = "确定要退出吗";
        }
        new NoticeDialog(this, msg) {

            @Override
            public void onSuccess(Dialog dialog) {
                // The current time is stored as the free-login timestamp and saved before leaving;
                // if the dialog is closed any other way, nothing is stored and the activity stays
                // open.
                MainActivity.this.getLoginConfig().setFreeLoginTimeStamp(System.currentTimeMillis());
                MainActivity.this.getLoginConfig().save();
                dialog.dismiss();
                // Calls the superclass back handling directly, since calling this class's
                // onBackPressed here would show the dialog again.
                MainActivity.super.onBackPressed();
            }
        }.show();
    }

    /**
     * Receives MainBaseEvent and its subclasses on the main thread, including events posted from
     * the timer's background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainBaseEvent event) {
        // Dispatches first on the event type code and then on the concrete class. An event whose
        // code matches but whose class does not is ignored, as are all other codes.
        switch (event.getEventType()) {
            case 2000:
                if (event instanceof ClearAllDataEvent) {
                    presenter.processClearAllDataEvent((ClearAllDataEvent) event);
                }
                break;
            case 4000:
                if (event instanceof GeneratePrintTaskEvent) {
                    presenter.processPrintTaskEvent((GeneratePrintTaskEvent) event);
                } else if (event instanceof QueueModelStateChangeEvent) {
                    presenter.processQueueStateChangeEvent((QueueModelStateChangeEvent) event);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化EventBus
     */
    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 反注册EventBus
     */
    private void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 构造定时器任务 30s 刷新一次
     */
    private void buildTimerTask() {
        // Cancels any earlier timer, so repeated calls never leave two timers posting.
        removeTimerTask();
        mTimer = new Timer();
        // The first post comes 30,000 ms after this call, then one every 30,000 ms with a fixed
        // delay between runs: at 30 s, 60 s, 90 s and so on.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                postEvent(new UpdateWaitingTimeEvent());
            }
        }, UPDATE_WAITING_TIME_INTERVAL, UPDATE_WAITING_TIME_INTERVAL);
    }

    /**
     * 销毁定时器任务
     */
    private void removeTimerTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initTaskService() {
        LoginEntity loginEntity = SassApplication.getInstance().getSassEntity();
        if (loginEntity.getiSShowSoldout() != null
                && loginEntity.getiSShowSoldout().equals("")) {
            Intent intent = new Intent(this, TimerTaskService.class);
            startService(intent);
        }
    }

    /**
     * Posts on the caller's thread; when called from the timer task this is the timer's background
     * thread.
     */
    private void postEvent(MainBaseEvent event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void pusherMessage(String message) {
        // Push messages that arrive outside online mode are dropped.
        if (getGlobalAppConfig().getAppMode() == GlobalAppConfig.APP_GLOBAL_MODE_ONLINE) {
            PushEvent event = new PushEvent(message);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void dispatchViewUpdate(int viewState) {

    }

    /**
     * 授权过期提醒
     */
    private void showRemainingDaysIfNecessary() {
        Integer remainingDays = getGlobalAppConfig().getRemainingDays();
        // Shows the notice for 3 days or fewer, including zero or negative values. For example, 3
        // is put into the message text, while 4 or more, or null, shows nothing.
        if (remainingDays != null && remainingDays < 4) {
            new MessageDialog.Builder(this).setTitle("授权提示")
                    .setMessage("店铺授权" + remainingDays + "天后即将过期\r\n" +
                            "\r\n" +
                            "请及时重新获取授权")
                    .setCancelBtnVisible(false)
                    .create()
                    .show();
        }
    }
}
