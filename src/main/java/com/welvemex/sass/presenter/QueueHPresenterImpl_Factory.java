/*
 * Builds QueueHPresenterImpl for Dagger. The constructor takes no arguments, so the only
 * dependency is the members injector, which runs on each new instance before it is returned.
 */
package com.welvemex.sass.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QueueHPresenterImpl_Factory implements Factory<QueueHPresenterImpl> {
  private final MembersInjector<QueueHPresenterImpl> queueHPresenterImplMembersInjector;

  public QueueHPresenterImpl_Factory(
      MembersInjector<QueueHPresenterImpl> queueHPresenterImplMembersInjector) {
    assert queueHPresenterImplMembersInjector != null;
    this.queueHPresenterImplMembersInjector = queueHPresenterImplMembersInjector;
  }

  @Override
  public QueueHPresenterImpl get() {
    // A new presenter is created on every call. No instance is cached here.
    return MembersInjectors.injectMembers(
        queueHPresenterImplMembersInjector, new QueueHPresenterImpl());
  }

  public static Factory<QueueHPresenterImpl> create(
      MembersInjector<QueueHPresenterImpl> queueHPresenterImplMembersInjector) {
    return new QueueHPresenterImpl_Factory(queueHPresenterImplMembersInjector);
  }
}
