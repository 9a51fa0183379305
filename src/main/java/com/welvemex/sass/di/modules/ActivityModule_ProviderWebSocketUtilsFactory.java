/*
 * Turns ActivityModule.providerWebSocketUtils into a Dagger binding; get delegates to the module
 * each time, and Preconditions.checkNotNull throws a NullPointerException if the method returns
 * null.
 */
package com.welvemex.sass.di.modules;

import com.welvemex.sass.util.WebSocketUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProviderWebSocketUtilsFactory
    implements Factory<WebSocketUtils> {
  private final ActivityModule module;

  public ActivityModule_ProviderWebSocketUtilsFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WebSocketUtils get() {
    return Preconditions.checkNotNull(
        module.providerWebSocketUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry equivalent to calling the constructor with the same module.
   */
  public static Factory<WebSocketUtils> create(ActivityModule module) {
    return new ActivityModule_ProviderWebSocketUtilsFactory(module);
  }
}
