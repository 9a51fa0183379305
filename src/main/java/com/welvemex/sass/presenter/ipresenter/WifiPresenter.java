/*
 * Empty marker type; WifiPresenterImpl implements it without gaining any methods.
 */
package com.welvemex.sass.presenter.ipresenter;

public interface WifiPresenter {
}
