/*
 * Loads the H-queue list from the database, sorts it with QueueHComparator, passes the sorted list
 * to the supplied adapter, and then tells the view to redraw.
 */
package com.welvemex.sass.presenter;

import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.ui.adapter.QueueHAdapter;
import com.welvemex.sass.ui.iView.QueueHView;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.QueueHComparator;
import com.welvemex.sass.util.rxwrapper.RxUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class QueueHPresenterImpl extends BasePresenterImpl<QueueHView> {

    @Inject
    public QueueHPresenterImpl() {
    }

    public void updateQueue(final QueueHAdapter mQueueHAdapter) {
        // Observable.just takes a value that is already computed, so the database read happens on
        // the calling thread when updateQueue runs. Only the later stages run under whatever
        // schedulers rxSchedulerHelper sets.
        Subscription subscribe = Observable.just(DBUtils.getInstance().getQueueH())
                .map(queueModelList -> {
                    // Sorts the list in place, so the list object handed to the adapter is the
                    // same one that was read from the database.
                    Collections.sort(queueModelList, new QueueHComparator());
                    return queueModelList;
                })
                .compose(RxUtils.<List<QueueModel>>rxSchedulerHelper())
                .subscribe(new Observer<List<QueueModel>>() {
                    @Override
                    public void onCompleted() {
                        // Observable.just emits onNext before onCompleted, so the adapter already
                        // holds the new list when the view is told to update.
                        view.notifyUpdateView();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<QueueModel> queueModels) {
                        mQueueHAdapter.setQueueHModelLst(queueModels);
                    }
                });
        // Registers the subscription with the base presenter, which keeps track of it.
        addSubscriber(subscribe);
    }
}
