/*
 * Holds one lazily created QueueAdapter and lets the view fill it from the database by type and
 * VIP flag, add or remove single items, and refresh it. It can also return the leading run of
 * items whose VIP-number state is 1.
 */
package com.welvemex.sass.presenter;

import android.content.Context;

import com.welvemex.sass.callback.OnQueueAdapterClickListener;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.presenter.ipresenter.QueuePresenter;
import com.welvemex.sass.ui.adapter.QueueAdapter;
import com.welvemex.sass.ui.iView.QueueView;
import com.welvemex.sass.util.DBUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QueuePresenterImpl extends BasePresenterImpl<QueueView> implements QueuePresenter {

    /**
     * Created only by getAdapter. addItem, removeItem, operatingData and isNeedReleaseReservation
     * use it without a null check, so getAdapter must be called first and none of them may run
     * after release.
     */
    private QueueAdapter mQueueAdapter;

    @Inject
    public QueuePresenterImpl() {
    }

    public QueueAdapter getAdapter(Context mContext, OnQueueAdapterClickListener onQueueAdapterClickListener) {
        // The adapter is created once. On later calls the context and listener arguments are
        // ignored, and the first listener stays in place.
        if (mQueueAdapter == null) {
            mQueueAdapter = new QueueAdapter(mContext);
            mQueueAdapter.setOnQueueAdapterClickListener(onQueueAdapterClickListener);
        }
        return mQueueAdapter;
    }

    //判断是否需要放弃预定
    public List<QueueModel> isNeedReleaseReservation() {
        List<QueueModel> autoRelease = new ArrayList<>();
        List<QueueModel> queueModelLst = mQueueAdapter.getQueueModelLst();
        // Collects items from the head of the list until it meets one whose state is not 1. For
        // example, states [1, 1, 0, 1] return only the first two items.
        if (queueModelLst.size() > 0) {
            for (QueueModel queueModel : queueModelLst) {
                if (queueModel.getGetVipNoState() == 1) {
                    autoRelease.add(queueModel);
                } else {
                    break;
                }
            }
        }
        return autoRelease;
    }

    //更新数据
    public void updateView() {
        if (mQueueAdapter != null) {
            mQueueAdapter.notifyDataSetChanged();
        }
    }

    //数据源添加设置
    public void addItem(QueueModel queueModel) {
        mQueueAdapter.addQueueModel(queueModel);
    }

    //数据源移除
    public void removeItem(QueueModel queueModel) {
        mQueueAdapter.removeQueueModel(queueModel);
    }

    //根据类型获取数据
    public void operatingData(String mType, boolean isVip) {
        // Replaces the adapter's whole list with the database query for this type and VIP flag.
        mQueueAdapter.setQueueModelLst(DBUtils.getInstance().getQueue(mType, isVip));
    }

    @Override
    public void release() {
        super.release();
        mQueueAdapter = null;
    }
}
