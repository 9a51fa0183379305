/*
 * The replacement stream emits nothing and fails at once with the exception that
 * ExceptionManager.handleException returns for the original error.
 */
package com.welvemex.sass.util.rxwrapper;

import com.welvemex.sass.model.http.exception.ExceptionManager;

import rx.Observable;
import rx.functions.Func1;

/** For onErrorResumeNext: turns any error into an ApiException. */
public class HttpResultCodeFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(ExceptionManager.handleException(throwable));
    }
}
