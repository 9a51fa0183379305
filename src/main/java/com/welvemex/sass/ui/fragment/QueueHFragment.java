/*
 * Shows another queue page with its own QueueHAdapter, which this fragment creates and hands to
 * the presenter. The presenter refreshes it whenever the page becomes visible, or when a clear-all
 * event arrives. Unlike the main queue page, initView only sets the list up and loads nothing.
 * Data first appears when the visibility hint fires. Only two adapter actions are handled: seating
 * (1001) and rearranging (1003). Each posts a QueueModelStateChangeEvent on request and again when
 * the operation finishes. The remaining view callbacks are intentionally empty.
 */
package com.welvemex.sass.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.welvemex.sass.R;
import com.welvemex.sass.callback.OnQueueAdapterClickListener;
import com.welvemex.sass.callback.event.main.ClearAllDataEvent;
import com.welvemex.sass.callback.event.main.MainBaseEvent;
import com.welvemex.sass.callback.event.main.QueueModelStateChangeEvent;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.presenter.QueueHPresenterImpl;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.adapter.QueueHAdapter;
import com.welvemex.sass.ui.iView.QueueHView;
import com.welvemex.sass.ui.widget.LinearLayoutManagerWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueueHFragment extends BaseQueueFragment<QueueHPresenterImpl> implements QueueHView, OnQueueAdapterClickListener {

    @BindView(R.id.rv_queue_h)
    RecyclerView mRvQueueH;

    /**
     * The adapter is created in initView and passed to the presenter on every refresh.
     */
    private QueueHAdapter mQueueHAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_queue_h;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    void onSetUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before an activity is attached, so refreshing waits for one.
        if (isVisibleToUser && getActivity() != null) {
            mPresenter.updateQueue(mQueueHAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainBaseEvent event) {
        // Under code 2000 only a clear-all triggers a reload, and other event types are ignored.
        switch (event.getEventType()) {
            case 2000:
                if (event instanceof ClearAllDataEvent) {
                    mPresenter.updateQueue(mQueueHAdapter);
                }
                break;
        }
    }


    @Override
    protected void initView() {
        // The host context must be a MainActivity, or this cast throws ClassCastException.
        mQueueHAdapter = new QueueHAdapter((MainActivity) getContext());
        mQueueHAdapter.setOnQueueAdapterClickListener(this);
        mRvQueueH.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        mRvQueueH.setHasFixedSize(true);
        mRvQueueH.setAdapter(mQueueHAdapter);
    }

    @Override
    public void notifyUpdateView() {
        // The whole list is redrawn instead of individual items.
        mQueueHAdapter.notifyDataSetChanged();
    }

    @Override
    public void dispatchViewUpdate(int viewState) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onOperateQueueNumber(QueueModel queueModel, int type, int position) {
        // Code 1001 seats the number and 1003 rearranges it. Any other code is ignored, but the
        // state-change event below is still posted.
        switch (type) {
            case 1001:
                mIQueueOperate.operateGoDinning(queueModel);
                break;
            case 1003:
                mIQueueOperate.operateRearrangeQueueNo(queueModel);
                break;
        }
        sendEvent(new QueueModelStateChangeEvent(queueModel));
    }

    @Override
    public void onQueueModelItemLongClick(QueueModel queueModel, int position) {

    }

    @Override
    public void onModifyQueueModelInfo(QueueModel queueModel, int position) {

    }

    @Override
    public void onOperateQueueNumberFinished(QueueModel queueModel, int type) {
        // Both handled actions end with a reload of the list through the presenter, before the
        // state-change event goes out.
        switch (type) {
            case 1001:
            case 1003:
                mPresenter.updateQueue(mQueueHAdapter);
                break;
        }
        sendEvent(new QueueModelStateChangeEvent(queueModel));
    }

    @Override
    public void onPrintNoteFinished(QueueModel queueModel) {
    }

    @Override
    public void onModifyUserInfoFinished(QueueModel queueModel) {

    }

    @Override
    public void onTakeQueueNoFinished(QueueModel queueModel) {

    }

    @Override
    public void onAsyncQueueInfoFinished() {

    }


    @Override
    public void onCheckReversationFinished() {

    }

    @Override
    public void onAutoGenerateQueueNoFinished(QueueModel queueModel) {

    }
}
