/*
 * Dagger Factory over AppModule.providerConnPrint1stManager. get returns whatever the module
 * builds, a fresh ConnPrint1stManager per call, and throws a NullPointerException instead of
 * passing on null.
 */
package com.welvemex.sass.di.modules;

import com.welvemex.sass.model.helper.ConnPrint1stManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProviderConnPrint1stManagerFactory
    implements Factory<ConnPrint1stManager> {
  private final AppModule module;

  public AppModule_ProviderConnPrint1stManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConnPrint1stManager get() {
    return Preconditions.checkNotNull(
        module.providerConnPrint1stManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, taking the same module.
   */
  public static Factory<ConnPrint1stManager> create(AppModule module) {
    return new AppModule_ProviderConnPrint1stManagerFactory(module);
  }
}
