package com.welvemex.sass.presenter;

import com.welvemex.sass.presenter.ipresenter.BasePresenter;
import com.welvemex.sass.ui.iView.BaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for presenters. attach stores the view, and every Rx subscription passed to addSubscriber
 * is held in one CompositeSubscription, so release cancels all of them together.
 */
public class BasePresenterImpl<T extends BaseView> implements BasePresenter<T> {
    /**
     * Null until attach, so subclass code that touches the view must run after attach.
     */
    protected T view;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void attach(T view) {
        this.view = view;
    }

    protected void addSubscriber(Subscription s) {
        mCompositeSubscription.add(s);
    }

    @Override
    public void release() {
        // An RxJava CompositeSubscription stays unsubscribed, so subscriptions added after release
        // are cancelled at once.
        mCompositeSubscription.unsubscribe();
    }
}
