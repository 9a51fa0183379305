/*
 * Dagger module that supplies activity-level objects. It provides the Activity handed to its
 * constructor, bound under ContextQualifier with ContextConstant.Activity, and new
 * VipReserveCheckManager, Gson and WebSocketUtils instances. All four providers carry
 * ActivityScope, so a component of that scope keeps one instance of each.
 */
package com.welvemex.sass.di.modules;

import android.app.Activity;

import com.welvemex.sass.di.ContextConstant;
import com.welvemex.sass.di.qualifier.ContextQualifier;
import com.welvemex.sass.di.scopes.ActivityScope;
import com.welvemex.sass.model.helper.VipReserveCheckManager;
import com.welvemex.sass.util.WebSocketUtils;
import com.google.gson.Gson;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    /**
     * Kept for the module's lifetime and returned unchanged by provideContext.
     */
    private Activity mContext;

    public ActivityModule(Activity mContext) {
        this.mContext = mContext;
    }

    @ActivityScope
    @Provides
    @ContextQualifier(context = ContextConstant.Activity)
    public Activity provideContext() {
        return mContext;
    }

    @ActivityScope
    @Provides
    public VipReserveCheckManager provideVipReserveCheckManager() {
        return new VipReserveCheckManager();
    }

    @ActivityScope
    @Provides
    public Gson privideGson() {
        return new Gson();
    }

    @ActivityScope
    @Provides
    public WebSocketUtils providerWebSocketUtils() {
        return new WebSocketUtils();
    }
}
