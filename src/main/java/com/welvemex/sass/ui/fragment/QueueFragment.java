/*
 * Shows and drives one queue page, chosen by mType. The list's adapter comes from the presenter,
 * with this fragment as its click listener. User actions such as calling, seating, dismissing,
 * re-invoking, printing, editing customer info and adding a reserve number go to mIQueueOperate.
 * When an operation completes, the matching Finished callback updates the list through the
 * presenter. It then posts a QueueModelStateChangeEvent so other pages can react. Bus events (push
 * messages, waiting-time ticks, VIP switch changes, clear-all, take-number requests) are handled
 * only once mIQueueOperate is set. Push messages are handled only while the page is visible.
 */
package com.welvemex.sass.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.callback.OnQueueAdapterClickListener;
import com.welvemex.sass.callback.event.main.ClearAllDataEvent;
import com.welvemex.sass.callback.event.main.GeneratePrintTaskEvent;
import com.welvemex.sass.callback.event.main.MainBaseEvent;
import com.welvemex.sass.callback.event.main.PushEvent;
import com.welvemex.sass.callback.event.main.QueueModelStateChangeEvent;
import com.welvemex.sass.callback.event.main.TakeNumberEvent;
import com.welvemex.sass.callback.event.main.UpdateWaitingTimeEvent;
import com.welvemex.sass.callback.event.main.VipStateChangeEvent;
import com.welvemex.sass.model.Config;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.presenter.QueuePresenterImpl;
import com.welvemex.sass.ui.activity.printtag.BaseEvent;
import com.welvemex.sass.ui.activity.printtag.PrintTagManager;
import com.welvemex.sass.ui.dialog.CheckVipDialog;
import com.welvemex.sass.ui.dialog.CusInfoDialog;
import com.welvemex.sass.ui.iView.QueueView;
import com.welvemex.sass.ui.widget.LinearLayoutManagerWrapper;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueueFragment extends BaseQueueFragment<QueuePresenterImpl> implements QueueView, OnQueueAdapterClickListener {

    /**
     * These are set by the generated view binder in bind and nulled again on unbind.
     */
    @BindView(R.id.rv_queue)
    RecyclerView mRvQueue;
    @BindView(R.id.rel_add_vip)
    RelativeLayout mRelAddVip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_queue;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initView() {
        mRvQueue.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        mRvQueue.setHasFixedSize(true);
        // Item actions from this adapter come back to onOperateQueueNumber,
        // onQueueModelItemLongClick and onModifyQueueModelInfo.
        mRvQueue.setAdapter(mPresenter.getAdapter(getContext(), this));
        // Only the page shown first loads its data here. The others load when they first become
        // visible, through onSetUserVisibleHint.
        if (getUserVisibleHint()) {
            updateQueue(getGlobalAppConfig().isVipSate());
        }
        // The add-reserve button is shown only while the global VIP state is on, and
        // processVipStateChangeEvent keeps it in step.
        mRelAddVip.setVisibility(getGlobalAppConfig().isVipSate() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refreshed on resume only when showing mobile numbers is configured, and only
        // once the presenter has been injected.
        if (Config.instance().isShowMobile() && mPresenter != null) {
            mPresenter.updateView();
        }
    }

    @Override
    void onSetUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint can arrive before the fragment has an activity, so loading waits
        // until one is attached.
        if (isVisibleToUser && getActivity() != null) {
            updateQueue(getGlobalAppConfig().isVipSate());
        }
    }

    @OnClick(R.id.rel_add_vip)
    public void onClick() {
        // When nobody is waiting in this queue type, a short toast is shown instead of generating
        // a reserve number.
        if (DBUtils.getInstance().queryIfCurrentQueueInLineNumberZero(mType)) {
            ToastManager.showShortToast("当前无需排队，不需要添加预留号码");
        } else {
            mIQueueOperate.generateVipReserveNumber(mType);
        }
    }

    @Override
    public void dispatchViewUpdate(int viewState) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessageReceive(PushEvent pushEvent) {
        // Only the visible page forwards the push message, so several queue pages on the bus do
        // not each process it.
        if (null != pushEvent && getUserVisibleHint()) {
            mIQueueOperate.receivePushMessage(pushEvent.getPushMsg());
        }
    }

    @Override
    public void onEventMainThread(MainBaseEvent event) {
        // Registered before the pager attaches it, so events before onActivityCreated are ignored.
        if (mIQueueOperate == null) return;
        // Events are grouped by type code, and the concrete event class then picks the handler.
        // Code 2000 covers both a VIP switch change and a clear-all.
        switch (event.getEventType()) {
            case 4000:
                if (event instanceof UpdateWaitingTimeEvent) {
                    mPresenter.updateView();
                }
                break;
            case 2000:
                if (event instanceof VipStateChangeEvent) {
                    processVipStateChangeEvent((VipStateChangeEvent) event);
                    break;
                } else if (event instanceof ClearAllDataEvent) {
                    processClearAllDataEvent();
                }
                break;
            case 5000:
                if (event instanceof TakeNumberEvent) {
                    processTakeQueueNoEvent((TakeNumberEvent) event);
                }
                break;
        }
    }

    @Override
    public void onOperateQueueNumber(QueueModel queueModel, int type, int position) {
        // Action codes from the adapter: 1000 calls the number, 1001 seats it, 1002 dismisses it
        // and 1004 re-invokes it. Any other code does nothing here.
        switch (type) {
            case 1000:
                mIQueueOperate.operateCallQueueNo(queueModel);
                break;
            case 1001:
                mIQueueOperate.operateGoDinning(queueModel);
                break;
            case 1002:
                mIQueueOperate.operateDismissQueueNo(queueModel);
                break;
            case 1004:
                processInvokeQueueModel(queueModel);
                break;
        }
    }

    @Override
    public void onQueueModelItemLongClick(QueueModel queueModel, int position) {
        // A long press prints a note for the item, using its adapter position.
        mIQueueOperate.onPrintNote(queueModel, position);
    }

    @Override
    public void onModifyQueueModelInfo(QueueModel queueModel, int position) {
        new CusInfoDialog(mContext, queueModel) {
            @Override
            public void onFinished(QueueModel queueModel, String personNumber, String phoneNumber) {
                // The model is updated locally before the change is passed on, so the list shows
                // the new values once onModifyUserInfoFinished refreshes it.
                queueModel.setPersonCount(personNumber);
                queueModel.setUserMobile(phoneNumber);
                mIQueueOperate.onModifyUserInfo(queueModel, personNumber, phoneNumber);
            }
        }.show();
    }

    @Override
    public void onOperateQueueNumberFinished(QueueModel queueModel, int type) {
        // Each case mirrors onOperateQueueNumber. A call only refreshes, while seating or
        // dismissing removes the item from the list.
        switch (type) {
            case 1000:
                mPresenter.updateView();
                break;
            case 1001:
            case 1002:
                mPresenter.removeItem(queueModel);
                if (!getGlobalAppConfig().isVipSate()) {
                    // Reserved numbers are auto-released only while VIP state is off, using the
                    // presenter's isNeedReleaseReservation result.
                    mIQueueOperate.autoReleaseReserveQueueNo(((QueuePresenterImpl) mPresenter).isNeedReleaseReservation());
                }
                break;
            case 1004:
                mPresenter.updateView();
                // position is the queue number without its letter prefix, zero-based
                mIQueueOperate.onPrintNote(queueModel, Integer.parseInt(queueModel.getQueuingNo().substring(1, queueModel.getQueuingNo().length())) - 1);
            default:
                break;
        }
        // The event is posted for every action code, including codes that the switch ignores.
        sendEvent(new QueueModelStateChangeEvent(queueModel));
    }

    @Override
    public void onPrintNoteFinished(QueueModel queueModel) {
        // The printed tag is recorded before the clear event goes out on the default bus. The
        // print task is then requested through sendEvent.
        PrintTagManager.getInstance().putQueueTag(queueModel.getQueuingNo());
        EventBus.getDefault().post(new BaseEvent.PrintTagClearEvent());
        sendEvent(new GeneratePrintTaskEvent(queueModel));
    }


    @Override
    public void onModifyUserInfoFinished(QueueModel queueModel) {
        mPresenter.updateView();
        sendEvent(new QueueModelStateChangeEvent(queueModel));
    }

    @Override
    public void onTakeQueueNoFinished(QueueModel queueModel) {
        mPresenter.addItem(queueModel);
        sendEvent(new QueueModelStateChangeEvent(queueModel));
        ToastManager.showShortToast(queueModel.getQueuingNo() + "取号成功");
        // A newly taken number is printed straight away, at the position derived from its queue
        // number as in the re-invoke case.
        mIQueueOperate.onPrintNote(queueModel, Integer.parseInt(queueModel.getQueuingNo().substring(1, queueModel.getQueuingNo().length())) - 1);
    }

    @Override
    public void onAsyncQueueInfoFinished() {
        ((QueuePresenterImpl) mPresenter).isNeedReleaseReservation();
        updateQueue(getGlobalAppConfig().isVipSate());
        // After the whole queue is reloaded, the event carries null instead of a single model.
        sendEvent(new QueueModelStateChangeEvent(null));
    }


    @Override
    public void onCheckReversationFinished() {
        updateQueue(getGlobalAppConfig().isVipSate());
        sendEvent(new QueueModelStateChangeEvent(null));
    }

    @Override
    public void onAutoGenerateQueueNoFinished(QueueModel queueModel) {
        mPresenter.addItem(queueModel);
        sendEvent(new QueueModelStateChangeEvent(queueModel));
    }

    private void processTakeQueueNoEvent(TakeNumberEvent event) {
        // Every queue page receives the event, but only the one whose mType matches takes the
        // number.
        if (event.getType().equals(mType)) {
            mIQueueOperate.processTakeQueueNo(event.getType(), event.getPersonNumber(), event.getPhoneNumber());
        }
    }

    private void processVipStateChangeEvent(VipStateChangeEvent event) {
        // The flag comes from the event itself rather than the global config, since the event
        // reports the new switch state.
        updateQueue(event.isVipChecked());
        mRelAddVip.setVisibility(event.isVipChecked() ? View.VISIBLE : View.GONE);
    }

    private void processClearAllDataEvent() {
        // After clearing all data, the queue is reloaded with VIP state off.
        updateQueue(false);
    }

    private void processInvokeQueueModel(QueueModel queueModel) {
        // With the member switch on, a dialog first collects a phone number. Otherwise the number
        // is invoked with an empty phone string.
        if (getGlobalAppConfig().isMemberSwitchOpen()) {

            new CheckVipDialog(mContext, queueModel) {

                @Override
                public void onFinished(QueueModel queueModel, String phoneNumber) {
                    mIQueueOperate.operateInvokeQueueNo(queueModel, phoneNumber);
                }
            }.show();
        } else {
            mIQueueOperate.operateInvokeQueueNo(queueModel, "");
        }
    }

    protected void updateQueue(boolean state) {
        // The presenter reloads the data for this page's queue type under the given VIP state.
        mPresenter.operatingData(mType, state);
    }


}
