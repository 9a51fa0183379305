/*
 * Rx observer that does nothing with emitted items or completion; on error it logs the message
 * and, for one specific API error code, passes the current activity to the access-token handler.
 */
package com.welvemex.sass.util.rxwrapper;

import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.model.http.exception.ApiException;
import com.welvemex.sass.util.ErrorUtil;
import com.welvemex.sass.util.LogUtil;

import rx.Observer;

public class DefaultObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logE(e.getLocalizedMessage());
        if (e instanceof ApiException) {
            // Only ApiException carries a code, so any other error is just logged.
            if ("00112119001".equals(((ApiException) e).getCode())) {
                ErrorUtil.handleAccessTokenException(SassActivityManager.getInstance().getCurrentActivity());
            }
        }

    }

    @Override
    public void onNext(T t) {

    }
}
