/*
 * Dagger module for application-wide objects. It hands back the SassApplication given to its
 * constructor as the Application binding, and it creates NetManager, NetManagerWrapper,
 * DataFirstInitManager, ConnPrint1stManager and BaiduTTSManager. Each provider is
 * Singleton-scoped, so a Singleton component builds each at most once. BaiduTTSManager is the only
 * one built with an argument, this same application.
 */
package com.welvemex.sass.di.modules;

import android.app.Application;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.helper.BaiduTTSManager;
import com.welvemex.sass.model.helper.ConnPrint1stManager;
import com.welvemex.sass.model.helper.DataFirstInitManager;
import com.welvemex.sass.model.http.net.NetManager;
import com.welvemex.sass.model.http.net.NetManagerWrapper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    /**
     * Shared by provideApplicationContext and providerBaiduTTSManager, so both see one object.
     */
    private SassApplication app;

    public AppModule(SassApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public Application provideApplicationContext() {
        return app;
    }

    @Provides
    @Singleton
    public NetManager provideNetManager() {
        return new NetManager();
    }

    @Provides
    @Singleton
    public NetManagerWrapper providerNetManagerWrapper() {
        return new NetManagerWrapper();
    }

    @Provides
    @Singleton
    public DataFirstInitManager providerDataFirstInitManager() {
        return new DataFirstInitManager();
    }

    @Provides
    @Singleton
    public ConnPrint1stManager providerConnPrint1stManager() {
        return new ConnPrint1stManager();
    }

    @Provides
    @Singleton
    public BaiduTTSManager providerBaiduTTSManager() {
        return new BaiduTTSManager(app);
    }
}
