/*
 * Supplies SetupPresenterImpl instances to Dagger: each get() pulls a NetManagerWrapper from its
 * Provider, constructs a new presenter with it, then runs the members injector on that presenter
 * before returning it. Nothing is cached, so every call yields a fresh presenter.
 */
package com.welvemex.sass.presenter;

import com.welvemex.sass.model.http.net.NetManagerWrapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetupPresenterImpl_Factory implements Factory<SetupPresenterImpl> {
  private final MembersInjector<SetupPresenterImpl> setupPresenterImplMembersInjector;

  private final Provider<NetManagerWrapper> netManagerWrapperProvider;

  public SetupPresenterImpl_Factory(
      MembersInjector<SetupPresenterImpl> setupPresenterImplMembersInjector,
      Provider<NetManagerWrapper> netManagerWrapperProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise null arguments are
    // stored without complaint.
    assert setupPresenterImplMembersInjector != null;
    this.setupPresenterImplMembersInjector = setupPresenterImplMembersInjector;
    assert netManagerWrapperProvider != null;
    this.netManagerWrapperProvider = netManagerWrapperProvider;
  }

  @Override
  public SetupPresenterImpl get() {
    return MembersInjectors.injectMembers(
        setupPresenterImplMembersInjector,
        new SetupPresenterImpl(netManagerWrapperProvider.get()));
  }

  public static Factory<SetupPresenterImpl> create(
      MembersInjector<SetupPresenterImpl> setupPresenterImplMembersInjector,
      Provider<NetManagerWrapper> netManagerWrapperProvider) {
    return new SetupPresenterImpl_Factory(setupPresenterImplMembersInjector, netManagerWrapperProvider);
  }
}
