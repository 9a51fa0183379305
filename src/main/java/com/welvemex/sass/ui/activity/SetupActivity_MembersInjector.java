/*
 * Fills the presenter field of a SetupActivity with the value returned by the given Provider's get
 * each time injectMembers runs, and rejects a null activity with a NullPointerException.
 */
package com.welvemex.sass.ui.activity;

import com.welvemex.sass.presenter.SetupPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  private final Provider<SetupPresenterImpl> presenterProvider;

  public SetupActivity_MembersInjector(Provider<SetupPresenterImpl> presenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails when injectMembers is called.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetupActivity> create(Provider<SetupPresenterImpl> presenterProvider) {
    return new SetupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
