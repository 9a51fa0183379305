/*
 * Routes Subscriber's onError to the abstract ApiException overload: an ApiException is passed on
 * as it is, and anything else is first converted by ExceptionManager.handleException.
 */
package com.welvemex.sass.util.rxwrapper;

import com.welvemex.sass.model.http.exception.ApiException;
import com.welvemex.sass.model.http.exception.ExceptionManager;

import rx.Subscriber;

/** Subscriber whose errors all arrive as ApiException. */
public abstract class SassObserver<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : ExceptionManager.handleException(e));
    }

    protected abstract void onError(ApiException e);
}
