/*
 * Builds LargePicPresenterImpl instances for injection. Each get call constructs a fresh
 * presenter, runs the supplied members injector over it, and returns that injected instance.
 * create is a static shortcut for the constructor.
 */
package com.welvemex.sass.tmp.largepic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LargePicPresenterImpl_Factory implements Factory<LargePicPresenterImpl> {
  private final MembersInjector<LargePicPresenterImpl> largePicPresenterImplMembersInjector;

  public LargePicPresenterImpl_Factory(
      MembersInjector<LargePicPresenterImpl> largePicPresenterImplMembersInjector) {
    // The assert fires only when Java assertions are enabled; otherwise a null injector fails
    // later, inside get.
    assert largePicPresenterImplMembersInjector != null;
    this.largePicPresenterImplMembersInjector = largePicPresenterImplMembersInjector;
  }

  @Override
  public LargePicPresenterImpl get() {
    return MembersInjectors.injectMembers(
        largePicPresenterImplMembersInjector, new LargePicPresenterImpl());
  }

  public static Factory<LargePicPresenterImpl> create(
      MembersInjector<LargePicPresenterImpl> largePicPresenterImplMembersInjector) {
    return new LargePicPresenterImpl_Factory(largePicPresenterImplMembersInjector);
  }
}
