/*
 * Dagger members injector for the H queue fragment: it keeps the presenter provider and, in
 * injectMembers, delegates to the base fragment injector to set mPresenter.
 */
package com.welvemex.sass.ui.fragment;

import com.welvemex.sass.base.BaseFragment_MembersInjector;
import com.welvemex.sass.presenter.QueueHPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueueHFragment_MembersInjector implements MembersInjector<QueueHFragment> {
  private final Provider<QueueHPresenterImpl> mPresenterProvider;

  public QueueHFragment_MembersInjector(Provider<QueueHPresenterImpl> mPresenterProvider) {  
    // The assert is checked only when assertions are enabled at runtime.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * This static factory behaves the same as calling the constructor directly.
   */
  public static MembersInjector<QueueHFragment> create(Provider<QueueHPresenterImpl> mPresenterProvider) {  
      return new QueueHFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QueueHFragment instance) {  
    // A null fragment is rejected with an explicit exception before injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

  
}
