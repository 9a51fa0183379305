/*
 * Application-wide singleton component built from AppModule. Its four provision methods are what
 * dependent components such as ActivityComponent can reach, so a binding not exposed here cannot
 * be injected downstream.
 */
package com.welvemex.sass.di.components;

import com.welvemex.sass.di.modules.AppModule;
import com.welvemex.sass.model.helper.BaiduTTSManager;
import com.welvemex.sass.model.helper.ConnPrint1stManager;
import com.welvemex.sass.model.helper.DataFirstInitManager;
import com.welvemex.sass.model.http.net.NetManagerWrapper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    //提供的方法
    NetManagerWrapper netManagerWrapper();
    //提供的方法
    DataFirstInitManager mDataFirstInitManager();
    //提供的方法
    ConnPrint1stManager mConnPrint1stManager();
    //提供的方法
    BaiduTTSManager mBaiduTTSManager();
}
