/*
 * Application singleton. onCreate stores itself, initialises LitePal, and loads the login and
 * global configs through SPUtils, using defaults when none are stored. It then restores the TV
 * socket parameters, builds the Dagger AppComponent, and registers the activity lifecycle
 * callbacks and a connectivity receiver. Other classes reach it through the static getters, which
 * return null until onCreate has run.
 */
package com.welvemex.sass.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.base.config.LoginConfig;
import com.welvemex.sass.base.config.NetConnReceiver;
import com.welvemex.sass.base.config.VipJumpNoConfig;
import com.welvemex.sass.base.config.VoiceConfig;
import com.welvemex.sass.di.components.AppComponent;
import com.welvemex.sass.di.components.DaggerAppComponent;
import com.welvemex.sass.di.modules.AppModule;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.transfer.param.TvIpPortBean;
import com.welvemex.sass.util.CacheUtils;
import com.welvemex.sass.util.SPUtils;

import org.litepal.LitePalApplication;

public class SassApplication extends Application {
    private static SassApplication sInstance;
    /**
     * Written by SassActivityManager whenever an activity starts or stops.
     */
    public boolean isForeground;
    private AppComponent mAppComponent;
    private LoginConfig mLoginConfig;
    private GlobalAppConfig mGlobalAppConfig;
    private TvIpPortBean mTvIpPortBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because SassActivityManager's callbacks and other code call getInstance.
        sInstance = this;
        LitePalApplication.initialize(this);
        mLoginConfig = SPUtils.getObject(Constant.SASS_LOGIN_CONFIG, LoginConfig.class);
        // With nothing stored, an empty LoginConfig is used, so getLoginConfig is not null after
        // onCreate.
        if (mLoginConfig == null) mLoginConfig = new LoginConfig();
        mGlobalAppConfig = SPUtils.getObject(Constant.GLOBAL_APP_CONFIG, GlobalAppConfig.class);
        if (mGlobalAppConfig == null) {
            // The default is built fresh here and not written back to storage in this method.
            mGlobalAppConfig = new GlobalAppConfig(new VipJumpNoConfig(), new VipJumpNoConfig(), new VoiceConfig());
        }
        mTvIpPortBean = new TvIpPortBean();
        // The IP defaults to an empty string and the ports to the Constant defaults until
        // setTvSocketParam stores other values.
        mTvIpPortBean.setIp(SPUtils.getStringFromSP(Constant.REMOTE_TV_IP, ""));
        mTvIpPortBean.setDataPort(SPUtils.getIntFromSP(Constant.DATA_PORT, Constant.DEF_DATA_PORT));
        mTvIpPortBean.setFilePort(SPUtils.getIntFromSP(Constant.FILE_PORT, Constant.DEF_FILE_PORT));
        // Built after the configs are loaded, so they are ready when the component is created.
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        registerActivityLifecycleCallbacks(SassActivityManager.getInstance());
        // Registered for the life of the process; it is not unregistered in this class.
        registerReceiver(new NetConnReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static SassApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        // getContext and getAppContext both return this same instance.
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public LoginConfig getLoginConfig() {
        return mLoginConfig;
    }

    public GlobalAppConfig getGlobalAppConfig() {
        return mGlobalAppConfig;
    }

    /** The shop entity cached at the last login (CacheUtils keeps it in memory once read). */
    public LoginEntity getSassEntity() {
        // The cast fails if something other than a LoginEntity is cached under SASSENTITY.
        return (LoginEntity) CacheUtils.getSassObject(Constant.SASSENTITY);
    }

    public TvIpPortBean getTvIpPortBean() {
        return mTvIpPortBean;
    }

    /**
     * Updates the in-memory bean first and then persists each value, so the next onCreate restores
     * them.
     */
    public void setTvSocketParam(String ip, int dataPort, int filePort) {
        mTvIpPortBean.setIp(ip);
        mTvIpPortBean.setDataPort(dataPort);
        mTvIpPortBean.setFilePort(filePort);
        SPUtils.writeStringToSP(Constant.REMOTE_TV_IP, ip);
        SPUtils.writeIntToSP(Constant.DATA_PORT, dataPort);
        SPUtils.writeIntToSP(Constant.FILE_PORT, filePort);
    }
}
