/*
 * Exposes ActivityModule.provideVipReserveCheckManager through Dagger's Factory interface, calling
 * the module afresh on every get and rejecting a null result with a NullPointerException.
 */
package com.welvemex.sass.di.modules;

import com.welvemex.sass.model.helper.VipReserveCheckManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideVipReserveCheckManagerFactory
    implements Factory<VipReserveCheckManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideVipReserveCheckManagerFactory(ActivityModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module surfaces later as
    // a NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public VipReserveCheckManager get() {
    return Preconditions.checkNotNull(
        module.provideVipReserveCheckManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VipReserveCheckManager> create(ActivityModule module) {
    return new ActivityModule_ProvideVipReserveCheckManagerFactory(module);
  }
}
