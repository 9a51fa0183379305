/*
 * Fills LoginActivity's presenter field when Dagger injects an activity. The constructor and
 * create only store the provider, and each injectMembers call takes one get() from it.
 */
package com.welvemex.sass.ui.activity;

import com.welvemex.sass.presenter.LoginPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenterImpl> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenterImpl> presenterProvider) {
    // This assert only runs when assertions are enabled, so otherwise a null provider is caught
    // later, at the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenterImpl> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
