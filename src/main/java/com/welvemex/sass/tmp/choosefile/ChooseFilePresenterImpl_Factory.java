/*
 * Builds the presenter for dependency injection. get creates a ChooseFilePresenterImpl through its
 * no-argument constructor and passes it through the members injector before returning it.
 */
package com.welvemex.sass.tmp.choosefile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChooseFilePresenterImpl_Factory implements Factory<ChooseFilePresenterImpl> {
  private final MembersInjector<ChooseFilePresenterImpl> chooseFilePresenterImplMembersInjector;

  @Override
  public ChooseFilePresenterImpl get() {
    // Each call returns a separate presenter instance.
    return MembersInjectors.injectMembers(
        chooseFilePresenterImplMembersInjector, new ChooseFilePresenterImpl());
  }

  public ChooseFilePresenterImpl_Factory(MembersInjector<ChooseFilePresenterImpl> chooseFilePresenterImplMembersInjector) {  
    // The injector is required; with assertions enabled, a null one fails here.
    assert chooseFilePresenterImplMembersInjector != null;
    this.chooseFilePresenterImplMembersInjector = chooseFilePresenterImplMembersInjector;
  }

  public static Factory<ChooseFilePresenterImpl> create(
      MembersInjector<ChooseFilePresenterImpl> chooseFilePresenterImplMembersInjector) {    return new ChooseFilePresenterImpl_Factory(chooseFilePresenterImplMembersInjector);
  }
}
