/*
 * Fills MainActivity's presenter field when Dagger injects an activity. The constructor and create
 * only store the provider, and each injectMembers call takes one get() from it.
 */
package com.welvemex.sass.ui.activity;

import com.welvemex.sass.presenter.MainPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenterImpl> presenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenterImpl> presenterProvider) {
    // This assert only runs when assertions are enabled, so otherwise a null provider is caught
    // later, at the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenterImpl> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
