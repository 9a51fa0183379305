/*
 * Polls the sold-out list once a minute for as long as the service lives. onCreate builds a
 * NetManagerWrapper and starts an Rx interval, and each tick fetches through getData. The flatMap
 * keeps only entries whose getValue is 0, and onNext hands that list to the SocketTransManger
 * singleton. onDestroy unsubscribes the timer and drops the network manager, and onBind returns
 * null, so clients cannot bind to it.
 */
package com.welvemex.sass.ui.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.http.trans.SocketTransManger;
import com.welvemex.sass.model.newentity.Soldout;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 描述：定时任务Service
 * 目前只有沽清的任务
 */
public class TimerTaskService extends Service {

    /**
     * Polling period in milliseconds: 60 * 1000 = 60000, one minute; it is also the initial delay,
     * so the first fetch comes a minute after onCreate.
     */
    private final static int TIME_CYCLE = 60 * 1000;
    private Subscription subscription;
    private NetManagerWrapper mNetManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mNetManager = new NetManagerWrapper();
        initDate();
    }

    private void initDate() {
        subscription = Observable.interval(TIME_CYCLE, TIME_CYCLE, TimeUnit.MILLISECONDS)  //每一分钟扫描一次
                .flatMap(times -> getData(times))
                .flatMap(new Func1<List<Soldout>, Observable<List<Soldout>>>() {
                    @Override
                    public Observable<List<Soldout>> call(List<Soldout> soldouts) {
                        List<Soldout> filterSoldout = new ArrayList<>();
                        for (Soldout soldout : soldouts) {
                            // Only entries with a value of exactly 0 pass; for example, values [0,
                            // 2, 0] keep the first and the third.
                            if (soldout.getValue() == 0)
                                filterSoldout.add(soldout);
                        }
                        // The filtered list is emitted even when it is empty, so postData may
                        // receive an empty list.
                        return Observable.just(filterSoldout);
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<List<Soldout>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error that reaches this observer ends the subscription, so the interval
                    // stops and this instance runs no further polls.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Soldout> soldouts) {
                        postData(soldouts);
                    }
                });
    }

    /**
     * The tick count is ignored; each call issues a fresh getSoldout request.
     */
    final Observable<List<Soldout>> getData(Long times) {
        return mNetManager.getSoldout()
                .map(new HttpResultFuc<>())
                .onErrorResumeNext(new HttpResultCodeFunc());
    }

    private void postData(List<Soldout> soldouts) {
        //数据直接到达SocketTransManger
        SocketTransManger.getInstance().addGuQinglst(soldouts);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
        mNetManager = null;
    }
}
