/*
 * A Dagger members injector that supplies BaseQueueFragment's presenter from a Provider by
 * delegating to the BaseFragment injector.
 */
package com.welvemex.sass.ui.fragment;

import com.welvemex.sass.base.BaseFragment_MembersInjector;
import com.welvemex.sass.presenter.BasePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseQueueFragment_MembersInjector<T extends BasePresenterImpl>
    implements MembersInjector<BaseQueueFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseQueueFragment_MembersInjector(Provider<T> mPresenterProvider) {
    // The assert only checks when Java assertions are enabled, so a null provider can otherwise
    // slip through.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenterImpl> MembersInjector<BaseQueueFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseQueueFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseQueueFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter is injected; BaseQueueFragment adds no injected fields of its own.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
