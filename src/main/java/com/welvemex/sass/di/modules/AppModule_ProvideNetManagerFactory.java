/*
 * Adapts AppModule.provideNetManager to Dagger's Factory. get creates a new NetManager through the
 * module on every call, and a null return raises a NullPointerException with the message shown.
 */
package com.welvemex.sass.di.modules;

import com.welvemex.sass.model.http.net.NetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNetManagerFactory implements Factory<NetManager> {
  private final AppModule module;

  public AppModule_ProvideNetManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetManager get() {
    return Preconditions.checkNotNull(
        module.provideNetManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetManager> create(AppModule module) {
    return new AppModule_ProvideNetManagerFactory(module);
  }
}
