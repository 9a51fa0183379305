/*
 * Builds QueueJumpPresenterImpl for Dagger. On each get() call it takes a NetManagerWrapper from
 * its provider, passes it to the presenter's constructor, and runs the members injector on the
 * result. create is the static entry point that wires the injector and the provider together.
 */
package com.welvemex.sass.presenter;

import com.welvemex.sass.model.http.net.NetManagerWrapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QueueJumpPresenterImpl_Factory implements Factory<QueueJumpPresenterImpl> {
  private final MembersInjector<QueueJumpPresenterImpl> queueJumpPresenterImplMembersInjector;

  /**
   * Queried again on every get() call, so the provider's scoping decides whether presenters share
   * one NetManagerWrapper.
   */
  private final Provider<NetManagerWrapper> netManagerWrapperProvider;

  public QueueJumpPresenterImpl_Factory(
      MembersInjector<QueueJumpPresenterImpl> queueJumpPresenterImplMembersInjector,
      Provider<NetManagerWrapper> netManagerWrapperProvider) {
    assert queueJumpPresenterImplMembersInjector != null;
    this.queueJumpPresenterImplMembersInjector = queueJumpPresenterImplMembersInjector;
    assert netManagerWrapperProvider != null;
    this.netManagerWrapperProvider = netManagerWrapperProvider;
  }

  @Override
  public QueueJumpPresenterImpl get() {
    // Constructs the presenter first and injects its members afterwards. The constructor argument
    // must match the presenter's single NetManagerWrapper parameter.
    return MembersInjectors.injectMembers(
        queueJumpPresenterImplMembersInjector,
        new QueueJumpPresenterImpl(
            netManagerWrapperProvider.get()));
  }

  public static Factory<QueueJumpPresenterImpl> create(
      MembersInjector<QueueJumpPresenterImpl> queueJumpPresenterImplMembersInjector,
      Provider<NetManagerWrapper> netManagerWrapperProvider) {
    return new QueueJumpPresenterImpl_Factory(
        queueJumpPresenterImplMembersInjector, netManagerWrapperProvider);
  }
}
