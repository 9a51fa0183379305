/*
 * Bridges a view's clicks into an RxJava Observable. The constructor replaces the view's click
 * listener, and call stores the subscriber, which then receives each clicked view through onNext.
 */
package com.welvemex.sass.util;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

public class ViewClicksOnSubscribe implements Observable.OnSubscribe<View> {

    /**
     * Holds only the latest subscriber; a new subscription replaces the earlier one.
     */
    private Subscriber mSubscriber;

    public ViewClicksOnSubscribe(View view) {
        view.setOnClickListener(v -> mSubscriber.onNext(v));
    }

    @Override
    public void call(Subscriber<? super View> subscriber) {
        this.mSubscriber = subscriber;
    }
}
