package com.welvemex.sass.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory for the Bluetooth presenter. Each get builds a new instance with the no-argument
 * constructor and then runs the members injector on it.
 */
public final class BlueToothPresenterImpl_Factory implements Factory<BlueToothPresenterImpl> {
  private final MembersInjector<BlueToothPresenterImpl> blueToothPresenterImplMembersInjector;

  public BlueToothPresenterImpl_Factory(
      MembersInjector<BlueToothPresenterImpl> blueToothPresenterImplMembersInjector) {
    // Only checked when Java assertions are enabled; otherwise a null injector fails later, in
    // get.
    assert blueToothPresenterImplMembersInjector != null;
    this.blueToothPresenterImplMembersInjector = blueToothPresenterImplMembersInjector;
  }

  @Override
  public BlueToothPresenterImpl get() {
    return MembersInjectors.injectMembers(
        blueToothPresenterImplMembersInjector, new BlueToothPresenterImpl());
  }

  public static Factory<BlueToothPresenterImpl> create(
      MembersInjector<BlueToothPresenterImpl> blueToothPresenterImplMembersInjector) {
    return new BlueToothPresenterImpl_Factory(blueToothPresenterImplMembersInjector);
  }
}
