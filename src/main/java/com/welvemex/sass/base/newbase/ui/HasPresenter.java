/*
 * Lets a view expose its presenter, typed to a Presenter subtype.
 */
package com.welvemex.sass.base.newbase.ui;

import com.welvemex.sass.base.newbase.presenter.Presenter;

public interface HasPresenter<T extends Presenter> {

	T getPresenter();
}
