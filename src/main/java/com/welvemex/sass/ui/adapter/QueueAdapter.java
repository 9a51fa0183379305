/*
 * Feeds a RecyclerView with queue entries, picks one of two row layouts for each entry, and
 * forwards row taps to a single listener. The list given to setQueueModelLst is kept by reference
 * and changed in place by addQueueModel and removeQueueModel, and each of these triggers a full
 * refresh. getItemViewType picks the layout from the VIP state, and onBindViewHolder runs the same
 * test to cast the holder and fill it. Every tap handler goes through operateQueueNumber,
 * onItemLongClick or modifyQueueModelInfo, and these do nothing while no listener is set. Binding
 * a normal row can also write a defaulted call count back to the database.
 */
package com.welvemex.sass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.callback.OnQueueAdapterClickListener;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.ViewClicksOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * Rows with VIP state 1 use the waiting-VIP layout; every other state uses the normal layout.
 */
public class QueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_VIP_WAITING = 1;

    /**
     * Starts empty, so getItemCount is 0 before any list is set.
     */
    private List<QueueModel> mQueueModelLst = new ArrayList<>();

    private OnQueueAdapterClickListener mOnQueueAdapterClickListener;

    public QueueAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here after
     * the next refresh; null is rejected before anything changes.
     */
    public void setQueueModelLst(List<QueueModel> queueModelLst) {
        if (queueModelLst != null) {
            mQueueModelLst = queueModelLst;
        } else {
            throw new RuntimeException("QueueModelLst can't be null");
        }
        notifyDataSetChanged();
    }

    public List<QueueModel> getQueueModelLst() {
        return mQueueModelLst;
    }

    /**
     * Appends to the shared list; a null model throws and nothing is refreshed.
     */
    public void addQueueModel(QueueModel queueModel) {
        if (queueModel != null) {
            mQueueModelLst.add(queueModel);
        } else {
            throw new RuntimeException("queueModel can't be null");
        }
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) matches by equals and drops only the first match; if nothing matches,
     * the list stays the same but the full refresh still runs.
     */
    public void removeQueueModel(QueueModel queueModel) {
        if (queueModel != null) {
            mQueueModelLst.remove(queueModel);
        } else {
            throw new RuntimeException("queueModel can't be null");
        }
        notifyDataSetChanged();
    }

    /**
     * May be null; the forwarding helpers check for that before each call.
     */
    public void setOnQueueAdapterClickListener(OnQueueAdapterClickListener onQueueAdapterClickListener) {
        mOnQueueAdapterClickListener = onQueueAdapterClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, so only TYPE_NORMAL inflates the normal layout; any
        // other value builds the waiting-VIP holder.
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_queue_list, parent, false);
            holder = new ViewHolderNormal(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_queue_list_vip_waiting, parent, false);
            holder = new ViewHolderVipUncheck(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mQueueModelLst.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: state 1 gives TYPE_VIP_WAITING; states 0, 2 or any other value give
        // TYPE_NORMAL.
        return getItem(position).getGetVipNoState() != 1 ? TYPE_NORMAL : TYPE_VIP_WAITING;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Repeats the type test, so the cast matches the holder that onCreateViewHolder made for
        // this type.
        if (getItemViewType(position) == TYPE_NORMAL) {
            initNormalQueueModelItem((ViewHolderNormal) vh, getItem(position), position);
        } else {
            initVipUncheckQueueModelItem((ViewHolderVipUncheck) vh, getItem(position), position);
        }
    }

    private QueueModel getItem(int position) {
        // Any position outside 0..size-1 throws instead of returning a model.
        if (getItemCount() == 0 || position < 0 || position >= getItemCount()) {
            throw new RuntimeException("invalid queue's position");
        }
        return mQueueModelLst.get(position);
    }

    private void initNormalQueueModelItem(ViewHolderNormal vh, QueueModel queueModel, int position) {
        vh.mTvQueueno.setText(queueModel.getQueuingNo());

        // State 0 gets dark gray text and an icon chosen by the get-number way and the phone
        // number; state 2 gets light brown text and the confirmed icon. Any other state sets no
        // color or icon here.
        if (queueModel.getGetVipNoState() == 0) {
            vh.mTvQueueno.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            vh.mTvNum.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            vh.mTvWaitingTime.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            if (queueModel.getGetNoWay().equals("0")) {
                // With way "0", a non-empty phone number picks the light client icon and a null or
                // empty one picks the normal client icon.
                if (queueModel.getUserMobile() != null && !queueModel.getUserMobile().equals("")) {
                    vh.mIvType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_client_light));
                } else {
                    vh.mIvType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_client_nor));
                }
            } else {
                vh.mIvType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_weixin_nor));
            }
        } else if (queueModel.getGetVipNoState() == 2) {
            vh.mTvQueueno.setTextColor(mContext.getResources().getColor(R.color.light_brown));
            vh.mTvNum.setTextColor(mContext.getResources().getColor(R.color.light_brown));
            vh.mTvWaitingTime.setTextColor(mContext.getResources().getColor(R.color.light_brown));
            vh.mIvType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.vip_confirmed));
        }

        vh.mTvMobile.setText(queueModel.getUserMobile());
        // The phone number shows only when the global config switch is on and the number is
        // non-empty.
        if (SassApplication.getInstance().getGlobalAppConfig().isShowMobileSwitch()
                && !TextUtils.isEmpty(queueModel.getUserMobile())) {
            vh.mTvMobile.setVisibility(View.VISIBLE);
        } else {
            vh.mTvMobile.setVisibility(View.GONE);
        }

        // When both counts are empty the field is hidden; otherwise the table-type flag picks
        // which count to show.
        if (TextUtils.isEmpty(queueModel.getDinningNum()) && TextUtils.isEmpty(queueModel.getPersonCount())) {
            vh.mTvNum.setVisibility(View.GONE);
        } else {
            // Example: a flag other than 1 with a dining number of "4" shows "4人", while flag 1
            // shows the person count instead.
            if (SassApplication.getInstance().getSassEntity().getIsActiveTableType_userDefined() != 1) {
                if (TextUtils.isEmpty(queueModel.getDinningNum())) {
                    vh.mTvNum.setVisibility(View.GONE);
                } else {
                    vh.mTvNum.setVisibility(View.VISIBLE);
                    vh.mTvNum.setText(queueModel.getDinningNum() + "人");
                }
            } else {
                if (TextUtils.isEmpty(queueModel.getPersonCount())) {
                    vh.mTvNum.setVisibility(View.GONE);
                } else {
                    vh.mTvNum.setVisibility(View.VISIBLE);
                    vh.mTvNum.setText(queueModel.getPersonCount() + "人");
                }
            }
        }

        // getWaitingTime never returns an empty string, so only a null time hides this field.
        if (queueModel.getGetNumTime() == null || getWaitingTime(queueModel.getGetNumTime()).equals("")) {
            vh.mTvWaitingTime.setVisibility(View.GONE);
        } else {
            vh.mTvWaitingTime.setVisibility(View.VISIBLE);
            vh.mTvWaitingTime.setText(getWaitingTime(queueModel.getGetNumTime()));
        }

        // 叫号次数为null时默认为0，并写回数据库
        if (null == queueModel.getJiaohaoNum()) {
            queueModel.setJiaohaoNum("0");
            DBUtils.getInstance().updateToQueue(queueModel);
        } else {
            // Example: "150" shows "..." and "7" shows "7". The stored count must parse as an int.
            if (Integer.parseInt(queueModel.getJiaohaoNum()) > 99) {
                vh.mTvCallnumCount.setText("...");
            } else {
                vh.mTvCallnumCount.setText(queueModel.getJiaohaoNum());
            }
        }

        // Hidden for a count of "0" and shown for any other count.
        if (queueModel.getJiaohaoNum() != null && !queueModel.getJiaohaoNum().equals("0")) {
            vh.mTvCallnumCount.setVisibility(View.VISIBLE);
            vh.mImgvCallnumBg.setVisibility(View.VISIBLE);
        } else {
            vh.mTvCallnumCount.setVisibility(View.GONE);
            vh.mImgvCallnumBg.setVisibility(View.GONE);
        }

        // Taps on call pass code 1000 and the position at bind time to the listener without
        // throttling.
        vh.mRelCallnum.setOnClickListener(v -> {
            operateQueueNumber(queueModel, 1000, position);
        });
        Action1<View> dinningAct = v -> {
            operateQueueNumber(queueModel, 1001, position);
        };
        // throttleFirst lets only the first click in each 1000 ms window through, so a double tap
        // on dining sends 1001 just once. Each bind adds a new subscription on this view.
        Observable.create(new ViewClicksOnSubscribe(vh.mRelDinning)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(dinningAct);

        vh.mRootItem.setOnLongClickListener(v -> {
            onItemLongClick(queueModel, position);
            // Returns false, so the long press is not marked as consumed.
            return false;
        });

        Action1<View> overAct = v -> {
            operateQueueNumber(queueModel, 1002, position);
        };
        // Same one-second throttle for code 1002 on the over-number view.
        Observable.create(new ViewClicksOnSubscribe(vh.mRelOvernum)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(overAct);

        // The icon, the queue number and the customer-info area all open the same modify callback.
        vh.mIvType.setOnClickListener(v -> {
            modifyQueueModelInfo(queueModel, position);
        });
        vh.mTvQueueno.setOnClickListener(v -> {
            modifyQueueModelInfo(queueModel, position);
        });
        vh.mRelCusInfo.setOnClickListener(v -> {
            modifyQueueModelInfo(queueModel, position);
        });
    }

    /**
     * Waiting-VIP rows get a fixed icon and label and never read the counts or the time.
     */
    private void initVipUncheckQueueModelItem(ViewHolderVipUncheck vh, QueueModel queueModel, int position) {
        vh.mTvQueueno.setText(queueModel.getQueuingNo());
        vh.mIvType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.vip_waiting));
        vh.mTvNum.setVisibility(View.VISIBLE);
        vh.mTvNum.setText("未取");
        vh.mTvWaitingTime.setVisibility(View.VISIBLE);
        // Uses the adapter position as the number of tables ahead; for example, position 3 gives
        // "前方3桌等待".
        vh.mTvWaitingTime.setText("前方" + position + "桌等待");

        vh.mRelOvernum.setOnClickListener(v -> {
            operateQueueNumber(queueModel, 1002, position);
        });
        // Take-number passes code 1004; these clicks are not throttled.
        vh.mRelTakeno.setOnClickListener(v -> {
            operateQueueNumber(queueModel, 1004, position);
        });

        vh.mTvMobile.setText(queueModel.getUserMobile());
        if (SassApplication.getInstance().getGlobalAppConfig().isShowMobileSwitch()
                && !TextUtils.isEmpty(queueModel.getUserMobile())) {
            vh.mTvMobile.setVisibility(View.VISIBLE);
        } else {
            vh.mTvMobile.setVisibility(View.GONE);
        }
    }

    /**
     * A null, empty or "0" time is replaced with the current time, which gives a wait of about 0
     * and the "<1" text.
     */
    private String getWaitingTime(String getNumTime) {
        String times = "";
        if (TextUtils.isEmpty(getNumTime) || "0".equals(getNumTime)) {
            getNumTime = String.valueOf(System.currentTimeMillis());
        }

        // Elapsed milliseconds since the stored time, which CommonTools.string2long parses.
        long milWaiting = System.currentTimeMillis() - CommonTools.string2long(getNumTime);

        // Whole minutes, rounded down. Example: 125000 ms gives 2, so the text is "已等2分钟"; more
        // than 999 minutes is capped, and 0 or a negative result (a time in the future) gives
        // "已等<1分钟".
        if (milWaiting / 1000 / 60 > 999) {
            times = "已等>999分钟";
        } else if (milWaiting / 1000 / 60 > 0) {
            times = "已等" + milWaiting / 1000 / 60 + "分钟";
        } else {
            times = "已等<1分钟";
        }

        return times;
    }

    /**
     * queueOperation is the code passed by the tap handlers (1000, 1001, 1002 or 1004); it reaches
     * the listener unchanged.
     */
    private void operateQueueNumber(QueueModel queueModel, int queueOperation, int queuePosition) {
        if (mOnQueueAdapterClickListener != null) {
            mOnQueueAdapterClickListener.onOperateQueueNumber(queueModel, queueOperation, queuePosition);
        }
    }

    private void onItemLongClick(QueueModel queueModel, int queuePosition) {
        if (mOnQueueAdapterClickListener != null) {
            mOnQueueAdapterClickListener.onQueueModelItemLongClick(queueModel, queuePosition);
        }
    }

    private void modifyQueueModelInfo(QueueModel queueModel, int queuePosition) {
        if (mOnQueueAdapterClickListener != null) {
            mOnQueueAdapterClickListener.onModifyQueueModelInfo(queueModel, queuePosition);
        }
    }

    /**
     * ButterKnife.bind fills each annotated field from itemView, and every id must exist in
     * item_queue_list or binding fails.
     */
    protected class ViewHolderNormal extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_type) ImageView mIvType;
        @BindView(R.id.tv_queueno) TextView mTvQueueno;
        @BindView(R.id.tv_mobile) TextView mTvMobile;
        @BindView(R.id.tv_num) TextView mTvNum;
        @BindView(R.id.tv_waiting_time) TextView mTvWaitingTime;

        @BindView(R.id.lin_cus_info) LinearLayout mLinCusInfo;
        @BindView(R.id.rel_cus_info) RelativeLayout mRelCusInfo;

        @BindView(R.id.tv_callnum) TextView mTvCallnum;
        @BindView(R.id.imgv_callnum_bg) ImageView mImgvCallnumBg;
        @BindView(R.id.tv_callnum_count) TextView mTvCallnumCount;
        @BindView(R.id.rel_callnum) RelativeLayout mRelCallnum;

        @BindView(R.id.rel_dinning) RelativeLayout mRelDinning;

        @BindView(R.id.tv_overnum) TextView mTvOvernum;
        @BindView(R.id.rel_overnum) RelativeLayout mRelOvernum;

        @BindView(R.id.line) View mLine;

        @BindView(R.id.root_item) RelativeLayout mRootItem;

        public ViewHolderNormal(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound against item_queue_list_vip_waiting; this holder has rel_takeno instead of the
     * call-number and dining views.
     */
    protected class ViewHolderVipUncheck extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_type) ImageView mIvType;
        @BindView(R.id.tv_queueno) TextView mTvQueueno;
        @BindView(R.id.tv_mobile) TextView mTvMobile;
        @BindView(R.id.tv_num) TextView mTvNum;
        @BindView(R.id.tv_waiting_time) TextView mTvWaitingTime;

        @BindView(R.id.lin_cus_info) LinearLayout mLinCusInfo;
        @BindView(R.id.rel_cus_info) RelativeLayout mRelCusInfo;

        @BindView(R.id.rel_takeno) RelativeLayout mRelTakeno;
        @BindView(R.id.tv_overnum) TextView mTvOvernum;
        @BindView(R.id.rel_overnum) RelativeLayout mRelOvernum;

        @BindView(R.id.line) View mLine;

        @BindView(R.id.root_item) RelativeLayout mRootItem;

        public ViewHolderVipUncheck(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
