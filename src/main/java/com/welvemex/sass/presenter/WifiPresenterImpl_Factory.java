/*
 * Dagger factory for WifiPresenterImpl: each get() constructs a new presenter and passes it
 * through the members injector before returning it, so no instance is cached.
 */
package com.welvemex.sass.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WifiPresenterImpl_Factory implements Factory<WifiPresenterImpl> {
  private final MembersInjector<WifiPresenterImpl> wifiPresenterImplMembersInjector;

  public WifiPresenterImpl_Factory(
      MembersInjector<WifiPresenterImpl> wifiPresenterImplMembersInjector) {
    // This assert fires only when Java assertions are enabled.
    assert wifiPresenterImplMembersInjector != null;
    this.wifiPresenterImplMembersInjector = wifiPresenterImplMembersInjector;
  }

  @Override
  public WifiPresenterImpl get() {
    return MembersInjectors.injectMembers(
        wifiPresenterImplMembersInjector, new WifiPresenterImpl());
  }

  public static Factory<WifiPresenterImpl> create(
      MembersInjector<WifiPresenterImpl> wifiPresenterImplMembersInjector) {
    return new WifiPresenterImpl_Factory(wifiPresenterImplMembersInjector);
  }
}
