/*
 * RxJava Observer base with empty onCompleted and onError, so a subclass must implement only
 * onNext.
 */
package com.welvemex.sass.callback;

import rx.Observer;

public abstract class SassObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
