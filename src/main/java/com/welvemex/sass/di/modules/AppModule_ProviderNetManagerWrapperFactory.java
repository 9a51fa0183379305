/*
 * Bridges AppModule.providerNetManagerWrapper to Dagger's Factory interface. Each get call builds
 * a new NetManagerWrapper through the module, and a null result stops with a NullPointerException
 * carrying the message below.
 */
package com.welvemex.sass.di.modules;

import com.welvemex.sass.model.http.net.NetManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProviderNetManagerWrapperFactory
    implements Factory<NetManagerWrapper> {
  private final AppModule module;

  public AppModule_ProviderNetManagerWrapperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetManagerWrapper get() {
    return Preconditions.checkNotNull(
        module.providerNetManagerWrapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; offered as a static method for callers.
   */
  public static Factory<NetManagerWrapper> create(AppModule module) {
    return new AppModule_ProviderNetManagerWrapperFactory(module);
  }
}
