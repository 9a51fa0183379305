/*
 * Gives main-screen widgets a FrameLayout base that inflates a layout into itself, binds its views
 * with ButterKnife, and offers EventBus posting and subscription, a lazily created Gson and the
 * global app config. Subclasses pass their layout to the three-argument constructor and may call
 * registerEventBus. On detach the base unregisters from EventBus, drops the context and unbinds
 * views, so a detached instance is not meant to be reused.
 */
package com.welvemex.sass.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.callback.event.main.MainBaseEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * <PRE>
 * desc   ：主界面公共父View类
 * </PRE>
 */

public abstract class MainBaseView extends FrameLayout {

    protected Context mContext;
    private Gson mGson;
    protected Unbinder mUnbinder;

    public MainBaseView(Context context) {
        this(context,null);
    }

    public MainBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * The layout is inflated with this view as parent and attached, so its children become
     * children of this FrameLayout, and bind then fills the subclass's annotated fields.
     */
    protected MainBaseView(Context context, AttributeSet attrs, int viewLayout) {
        this(context, attrs);
        View rootView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(viewLayout, this, true);
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * 从窗口移除时解除EventBus注册并释放View绑定
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventBus();
        mContext = null;
        // Views built with the two-argument constructor have no unbinder, and nulling it after use
        // keeps a second detach from unbinding again, which the binder rejects with an exception.
        if (null != mUnbinder) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /** 获取Gson实例进行Json解析 */
    protected Gson getGson() {
        if (null == mGson) {
            mGson = new Gson();
        }
        return mGson;
    }

    /** 注册订阅者到EventBus  */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /** 解除订阅者的EventBus注册 */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取全局APP配置
     */
    protected GlobalAppConfig getGlobalAppConfig() {
        return SassApplication.getInstance().getGlobalAppConfig();
    }

    /**
     * 发送事件
     */
    protected void sendEvent(MainBaseEvent mainBaseEvent) {
        EventBus.getDefault().post(mainBaseEvent);
    }
}
