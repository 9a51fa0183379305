/*
 * Base presenter for the newer views. It holds the view given to setView and collects Rx
 * subscriptions, so that destroy unsubscribes them all at once.
 */
package com.welvemex.sass.base.newbase.presenter;

import com.welvemex.sass.base.newbase.ui.BaseNewView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseNewPresenter<V extends BaseNewView> implements Presenter {
    protected V mView;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void setView(V view) {
        mView = view;
    }

    protected void addSubscriber(Subscription s) {
        // Subscriptions added here end together when destroy runs.
        mCompositeSubscription.add(s);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // After this, the CompositeSubscription unsubscribes any subscription added later straight
        // away, so the presenter cannot be reused.
        mCompositeSubscription.unsubscribe();
    }
}
