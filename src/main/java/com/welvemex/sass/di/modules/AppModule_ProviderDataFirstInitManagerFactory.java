/*
 * Supplies DataFirstInitManager to Dagger by calling AppModule.providerDataFirstInitManager on
 * every get, which creates a new manager each time; checkNotNull turns a null result into a
 * NullPointerException.
 */
package com.welvemex.sass.di.modules;

import com.welvemex.sass.model.helper.DataFirstInitManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProviderDataFirstInitManagerFactory
    implements Factory<DataFirstInitManager> {
  private final AppModule module;

  public AppModule_ProviderDataFirstInitManagerFactory(AppModule module) {
    // Checked only with assertions enabled; a null module otherwise fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DataFirstInitManager get() {
    return Preconditions.checkNotNull(
        module.providerDataFirstInitManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataFirstInitManager> create(AppModule module) {
    return new AppModule_ProviderDataFirstInitManagerFactory(module);
  }
}
