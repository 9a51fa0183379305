/*
 * Fills QueueJumpActivity's presenter field from a Provider. create builds the injector, and each
 * injectMembers call assigns whatever presenterProvider.get() returns.
 */
package com.welvemex.sass.ui.activity;

import com.welvemex.sass.presenter.QueueJumpPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueueJumpActivity_MembersInjector
    implements MembersInjector<QueueJumpActivity> {
  private final Provider<QueueJumpPresenterImpl> presenterProvider;

  public QueueJumpActivity_MembersInjector(Provider<QueueJumpPresenterImpl> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider goes unnoticed
    // until injectMembers calls it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QueueJumpActivity> create(
          Provider<QueueJumpPresenterImpl> presenterProvider) {
    return new QueueJumpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QueueJumpActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
