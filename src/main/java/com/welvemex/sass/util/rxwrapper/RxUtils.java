package com.welvemex.sass.util.rxwrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /** Work on the io scheduler, results on the main thread. */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        // subscribeOn sets where the upstream work runs, and observeOn moves only the later steps
        // to the main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
