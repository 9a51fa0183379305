/*
 * Dagger factory for the login presenter. Each get builds a new instance, passing the
 * NetManagerWrapper from its provider to the constructor, and then runs the members injector on
 * it.
 */
package com.welvemex.sass.presenter;

import com.welvemex.sass.model.http.net.NetManagerWrapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
  private final MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;

  /**
   * Queried on every get, so whether presenters share one wrapper depends on the provider's scope.
   */
  private final Provider<NetManagerWrapper> netManagerWrapperProvider;

  public LoginPresenterImpl_Factory(
      MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector,
      Provider<NetManagerWrapper> netManagerWrapperProvider) {
    assert loginPresenterImplMembersInjector != null;
    this.loginPresenterImplMembersInjector = loginPresenterImplMembersInjector;
    assert netManagerWrapperProvider != null;
    this.netManagerWrapperProvider = netManagerWrapperProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // The constructor dependency is resolved first; field injection runs on the built object
    // afterwards.
    return MembersInjectors.injectMembers(
        loginPresenterImplMembersInjector,
        new LoginPresenterImpl(netManagerWrapperProvider.get()));
  }

  public static Factory<LoginPresenterImpl> create(
      MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector,
      Provider<NetManagerWrapper> netManagerWrapperProvider) {
    // Static entry point that simply wraps both arguments in a new factory.
    return new LoginPresenterImpl_Factory(
        loginPresenterImplMembersInjector, netManagerWrapperProvider);
  }
}
