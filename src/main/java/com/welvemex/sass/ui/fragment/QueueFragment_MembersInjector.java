/*
 * Dagger members injector for the queue fragment: it holds the presenter provider and, on
 * injectMembers, delegates to the base fragment injector to fill mPresenter.
 */
package com.welvemex.sass.ui.fragment;

import com.welvemex.sass.base.BaseFragment_MembersInjector;
import com.welvemex.sass.presenter.QueuePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueueFragment_MembersInjector implements MembersInjector<QueueFragment> {
  private final Provider<QueuePresenterImpl> mPresenterProvider;

  public QueueFragment_MembersInjector(Provider<QueuePresenterImpl> mPresenterProvider) {  
    // The assert only runs with assertions enabled, so a null provider is otherwise caught later,
    // at use.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * This static factory is equivalent to calling the constructor.
   */
  public static MembersInjector<QueueFragment> create(Provider<QueuePresenterImpl> mPresenterProvider) {  
      return new QueueFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QueueFragment instance) {  
    // A null fragment is rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

  
}
