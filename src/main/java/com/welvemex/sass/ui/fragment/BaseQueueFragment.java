/*
 * Abstract base for queue-record fragments. newInstance stores the queue type in the arguments and
 * picks QueueHFragment for "H" or QueueFragment otherwise, and onCreate reads that type back,
 * failing if it is missing. onActivityCreated first calls the subclass initView, then picks a
 * local or online IQueueOperate from the app mode and registers this fragment as its result
 * callback. Subclasses opt into EventBus with registerEventBus, and onDestroyView unregisters.
 * Visibility changes are passed on to onSetUserVisibleHint.
 */
package com.welvemex.sass.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welvemex.sass.base.BaseFragment;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.callback.QueueOperateResultCallback;
import com.welvemex.sass.callback.event.main.MainBaseEvent;
import com.welvemex.sass.model.helper.IQueueOperate;
import com.welvemex.sass.model.helper.QueueLocalOperateManager;
import com.welvemex.sass.model.helper.QueueOnlineOperaManager;
import com.welvemex.sass.presenter.BasePresenterImpl;
import com.welvemex.sass.ui.iView.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建叫号记录fragment的基类
 */

public abstract class BaseQueueFragment<T extends BasePresenterImpl> extends BaseFragment<T> implements BaseView, QueueOperateResultCallback {
    /**
     * Assigned only in onActivityCreated, after initView, so it is still null while initView runs.
     */
    protected IQueueOperate mIQueueOperate;

    @NonNull
    protected static final String ARGUMENT_QUEUE_TYPE = "TASK_ID";

    protected String mType;

    //根据排队类型，返回不同的fragment
    public static BaseQueueFragment newInstance(@Nullable String type) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_QUEUE_TYPE, type);
        BaseQueueFragment baseQueueFragment;
        // A null type falls through to QueueFragment, but onCreate then throws, because the stored
        // string is null.
        if ("H".equals(type)) {
            baseQueueFragment = new QueueHFragment();
        } else {
            baseQueueFragment = new QueueFragment();
        }
        baseQueueFragment.setArguments(bundle);
        return baseQueueFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before mIQueueOperate is chosen, so subclasses must not use it inside initView.
        initView();
        switch (getGlobalAppConfig().getAppMode()) {
            case GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE:
                mIQueueOperate = new QueueLocalOperateManager();
                break;
            case GlobalAppConfig.APP_GLOBAL_MODE_ONLINE:
                mIQueueOperate = new QueueOnlineOperaManager();
                break;
        }
        // Operation results come back to this fragment through its QueueOperateResultCallback
        // methods.
        mIQueueOperate.setQueueOperateResultCallback(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both a missing bundle and a missing type stop creation, so later code can assume mType
        // is non-null.
        if (bundle == null) {
            throw new RuntimeException("queue type can't be null");
        }
        mType = bundle.getString(ARGUMENT_QUEUE_TYPE);
        if (mType == null) {
            throw new RuntimeException("queue type can't be null");
        }
    }

    public String getType() {
        // Before onCreate has run, mType is null and the type is read straight from the arguments.
        return mType == null ? getArguments().getString(ARGUMENT_QUEUE_TYPE) : mType;
    }

    protected abstract void initView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visibility change is passed on to the subclass after the framework has recorded it.
        onSetUserVisibleHint(isVisibleToUser);
    }

    /**
     * 子类根据不同的类型自妙响应
     *
     * @param isVisibleToUser
     */
    abstract void onSetUserVisibleHint(boolean isVisibleToUser);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    /**
     * An empty handler, so the class has a subscriber method for registerEventBus; subclasses may
     * override it to react to MainBaseEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainBaseEvent event) {
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    protected void sendEvent(MainBaseEvent event) {
        EventBus.getDefault().post(event);
    }

    protected GlobalAppConfig getGlobalAppConfig() {
        // Read on each call from the application singleton, so a mode change is seen the next time
        // the fragment's activity is created.
        return SassApplication.getInstance().getGlobalAppConfig();
    }
}
