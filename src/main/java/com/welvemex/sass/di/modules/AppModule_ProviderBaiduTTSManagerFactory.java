/*
 * Factory for AppModule.providerBaiduTTSManager. That method constructs a BaiduTTSManager with the
 * application each time, so every get call yields a new instance, and Preconditions.checkNotNull
 * turns a null return into a NullPointerException.
 */
package com.welvemex.sass.di.modules;

import com.welvemex.sass.model.helper.BaiduTTSManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProviderBaiduTTSManagerFactory
    implements Factory<BaiduTTSManager> {
  private final AppModule module;

  public AppModule_ProviderBaiduTTSManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaiduTTSManager get() {
    return Preconditions.checkNotNull(
        module.providerBaiduTTSManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaiduTTSManager> create(AppModule module) {
    return new AppModule_ProviderBaiduTTSManagerFactory(module);
  }
}
