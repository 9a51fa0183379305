/*
 * Builds QueuePresenterImpl for Dagger. It uses the no-argument constructor and then runs the
 * members injector on each new presenter before returning it.
 */
package com.welvemex.sass.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QueuePresenterImpl_Factory implements Factory<QueuePresenterImpl> {
  private final MembersInjector<QueuePresenterImpl> queuePresenterImplMembersInjector;

  public QueuePresenterImpl_Factory(
      MembersInjector<QueuePresenterImpl> queuePresenterImplMembersInjector) {
    assert queuePresenterImplMembersInjector != null;
    this.queuePresenterImplMembersInjector = queuePresenterImplMembersInjector;
  }

  @Override
  public QueuePresenterImpl get() {
    // Creates a new presenter on each call, so separate calls never share an adapter.
    return MembersInjectors.injectMembers(
        queuePresenterImplMembersInjector, new QueuePresenterImpl());
  }

  public static Factory<QueuePresenterImpl> create(
      MembersInjector<QueuePresenterImpl> queuePresenterImplMembersInjector) {
    return new QueuePresenterImpl_Factory(queuePresenterImplMembersInjector);
  }
}
