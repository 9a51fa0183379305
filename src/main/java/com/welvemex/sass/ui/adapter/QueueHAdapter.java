/*
 * Shows queue-history entries in a RecyclerView, inflating one row layout per holder and binding
 * one QueueModel into it. The owner replaces the whole list through setQueueHModelLst or drops one
 * entry through removeQueueHModel, and both redraw every row. onBindViewHolder first resets the
 * reused row, then sets its icon, mobile, party size and status text from the model and from the
 * app-wide show-mobile switch. Taps on the dinning and requeue buttons pass the model, a type code
 * and the row position to the listener given to setOnQueueAdapterClickListener, if one is set.
 */
package com.welvemex.sass.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.welvemex.sass.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class QueueHAdapter extends RecyclerView.Adapter<QueueHAdapter.ViewHolderQueueHistory> {
    /**
     * Used only for resources here. Because it is typed as MainActivity, only that activity can
     * host this adapter.
     */
    private MainActivity                mContext;
    /**
     * Starts empty so getItemCount returns 0 before any list is set.
     */
    private List<QueueModel>         mQueueHModelLst = new ArrayList<>();
    private OnQueueAdapterClickListener mOnQueueAdapterClickListener;

    public QueueHAdapter(MainActivity context) {
        mContext = context;
    }

    /**
     * Null is rejected so getItemCount and getItem never read a null list. The caller's list
     * object itself is kept, so later changes to it appear after the next refresh.
     */
    public void setQueueHModelLst(List<QueueModel> queueHModelLst) {
        if (queueHModelLst == null) {
            throw new RuntimeException("queueHModelLst can't be null");
        }

        this.mQueueHModelLst = queueHModelLst;

        notifyDataSetChanged();
    }

    /**
     * List.remove matches by equals and removes only the first match. When nothing matches, the
     * list is unchanged but the rows still redraw.
     */
    public void removeQueueHModel(QueueModel queueModel) {
        if (queueModel == null) {
            throw new RuntimeException("queueHModelLst can't be null");
        }

        this.mQueueHModelLst.remove(queueModel);

        notifyDataSetChanged();
    }

    public void setOnQueueAdapterClickListener(OnQueueAdapterClickListener onQueueAdapterClickListener) {
        mOnQueueAdapterClickListener = onQueueAdapterClickListener;
    }

    @Override
    public ViewHolderQueueHistory onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_queueh_list, parent, false);
        return new ViewHolderQueueHistory(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderQueueHistory holder, final int position) {

        final QueueModel queueModel = getItem(position);

        // Rows are recycled, so the checkbox, button backgrounds and row color are reset before
        // this item's values are applied.
        holder.mChkChecked.setVisibility(View.GONE);

        holder.mTvRequeue.setBackgroundResource(R.mipmap.btn_bg_blue);
        holder.mTvDinning.setBackgroundResource(R.mipmap.btn_bg_yellow);

        holder.mChkChecked.setChecked(false);

        holder.mItemQueuehList.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // Get-number way "0" uses the client icon, lit when a mobile is present and plain when it
        // is null or empty; any other value gets the other icon. getGetNoWay, getTableType and
        // getStatus must be non-null here, because equals is called on them.
        if (queueModel.getGetNoWay().equals("0")) {//APP
            if (queueModel.getUserMobile() == null || queueModel.getUserMobile().equals("")) {
                holder.mIvType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_client_nor));
            } else {
                holder.mIvType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_client_light));
            }
        } else {//微信
            holder.mIvType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_weixin_nor));
        }

        holder.mTvMobile.setText(queueModel.getUserMobile());

        // The mobile is shown only when the global switch is on and the number is non-empty;
        // otherwise it is hidden even though its text was set above.
        if (SassApplication.getInstance().getGlobalAppConfig().isShowMobileSwitch() && !TextUtils.isEmpty(queueModel.getUserMobile())) {
            holder.mTvMobile.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMobile.setVisibility(View.GONE);
        }

        holder.mTvQueueno.setText(queueModel.getQueuingNo());

        // Table type "E" takes the size from getPersonCount and all other types take it from
        // getDinningNum; a null count hides the field. For example, a dinning number of 4 shows
        // "4人", while the E branch puts a space before the unit.
        if (queueModel.getTableType().equals("E")) {
            if (queueModel.getPersonCount() == null) {
                holder.mTvNum.setVisibility(View.GONE);
            } else {
                holder.mTvNum.setVisibility(View.VISIBLE);
                holder.mTvNum.setText(queueModel.getPersonCount() + " 人");
            }
        } else {
            if (queueModel.getDinningNum() == null) {
                holder.mTvNum.setVisibility(View.GONE);
            } else {
                holder.mTvNum.setVisibility(View.VISIBLE);
                holder.mTvNum.setText(queueModel.getDinningNum() + "人");
            }
        }

        // Status "4" shows both buttons, "5" shows only requeue, and "7" shows neither, each with
        // its own label.
        if (queueModel.getStatus().equals("4")) {
            holder.mTvWaitingTime.setText("已过号");
            holder.mRelRequeue.setVisibility(View.VISIBLE);
            holder.mRelDinning.setVisibility(View.VISIBLE);
        } else if (queueModel.getStatus().equals("5")) {
            holder.mTvWaitingTime.setText("已就餐");
            holder.mRelRequeue.setVisibility(View.VISIBLE);
            holder.mRelDinning.setVisibility(View.GONE);
        } else if (queueModel.getStatus().equals("7")) {
            holder.mTvWaitingTime.setText("已取消");
            holder.mRelRequeue.setVisibility(View.GONE);
            holder.mRelDinning.setVisibility(View.GONE);
        }

        // getGetVipNoState equal to 1 hides the dinning button whatever the status. This check
        // must stay after the status branch, or that branch would show the button again.
        if (queueModel.getGetVipNoState() == 1) {
            holder.mRelDinning.setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind so a recycled row reports its current item, with
        // the model and position captured at bind time. The listener receives 1001 from the
        // dinning button and 1003 from the requeue button.
        holder.mRelDinning.setOnClickListener(view -> operateQueueNumber(queueModel, 1001, position));

        holder.mRelRequeue.setOnClickListener(view -> operateQueueNumber(queueModel, 1003, position));
    }

    @Override
    public int getItemCount() {
        return mQueueHModelLst.size();
    }

    private QueueModel getItem(int position) {
        return mQueueHModelLst.get(position);
    }

    /**
     * When no listener is set, taps are ignored.
     */
    private void operateQueueNumber(QueueModel queueModel, int type, int position) {
        if (mOnQueueAdapterClickListener != null) {
            mOnQueueAdapterClickListener.onOperateQueueNumber(queueModel, type, position);
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolderQueueHistory extends RecyclerView.ViewHolder {

        @BindView(R.id.chk_checked)
        CheckBox     mChkChecked;
        @BindView(R.id.iv_type)
        ImageView    mIvType;
        @BindView(R.id.tv_queueno)
        TextView     mTvQueueno;
        @BindView(R.id.tv_mobile)
        TextView     mTvMobile;
        @BindView(R.id.tv_num)
        TextView     mTvNum;
        @BindView(R.id.lin_cus_info)
        LinearLayout mLinCusInfo;
        @BindView(R.id.rel_cus_info)
        RelativeLayout mRelCusInfo;
        @BindView(R.id.tv_callnum)
        TextView       mTvCallnum;
        @BindView(R.id.imgv_callnum_bg)
        ImageView      mImgvCallnumBg;
        @BindView(R.id.tv_callnum_count)
        TextView       mTvCallnumCount;
        @BindView(R.id.rel_callnum)
        RelativeLayout mRelCallnum;
        @BindView(R.id.tv_dinning)
        TextView       mTvDinning;
        @BindView(R.id.rel_dinning)
        RelativeLayout mRelDinning;
        @BindView(R.id.tv_requeue)
        TextView       mTvRequeue;
        @BindView(R.id.rel_requeue)
        RelativeLayout mRelRequeue;
        @BindView(R.id.item_queueh_list)
        RelativeLayout mItemQueuehList;
        @BindView(R.id.tv_waiting_time)
        TextView mTvWaitingTime;
        @BindView(R.id.vloc)
        View     mVloc;
        @BindView(R.id.line)
        View mLine;

        public ViewHolderQueueHistory(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so a missing or wrongly typed view fails
            // here when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
