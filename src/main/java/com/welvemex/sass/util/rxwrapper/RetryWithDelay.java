/*
 * Each error that retryWhen passes in becomes a timer tick after delayMillis, and the tick
 * resubscribes the source; once the count passes maxRetries, the error itself ends the stream.
 */
package com.welvemex.sass.util.rxwrapper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/** For retryWhen: resubscribes up to maxRetries times, each after delayMillis, then gives up. */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int delayMillis;
    /**
     * Shared by every subscription that uses this instance, and never reset.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(throwable -> {
            if (++retryCount <= maxRetries) {
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
