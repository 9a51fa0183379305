/*
 * Presenter with no behaviour of its own beyond BasePresenterImpl; Dagger builds it through the
 * empty constructor.
 */
package com.welvemex.sass.presenter;

import com.welvemex.sass.presenter.ipresenter.WifiPresenter;
import com.welvemex.sass.ui.iView.WifiView;

import javax.inject.Inject;

public class WifiPresenterImpl extends BasePresenterImpl<WifiView> implements WifiPresenter {

    @Inject
    public WifiPresenterImpl() {

    }

}
