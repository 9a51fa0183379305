/*
 * Presenter lifecycle contract: attach binds a view, and release tears the presenter down.
 */
package com.welvemex.sass.presenter.ipresenter;

import com.welvemex.sass.ui.iView.BaseView;

public interface BasePresenter<T extends BaseView> {

  void attach(T view);

  void release();
}
