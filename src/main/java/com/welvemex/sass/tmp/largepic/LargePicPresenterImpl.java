/*
 * Presenter for the large-picture screen, bound to LargePicView; it adds nothing to
 * BasePresenterImpl beyond an injectable no-argument constructor.
 */
package com.welvemex.sass.tmp.largepic;

import com.welvemex.sass.presenter.BasePresenterImpl;

import javax.inject.Inject;

public class LargePicPresenterImpl extends BasePresenterImpl<LargePicView> implements LargePicPresenter {

    @Inject
    public LargePicPresenterImpl() {
    }
}
