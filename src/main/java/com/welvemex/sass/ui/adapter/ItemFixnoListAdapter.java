/*
 * Edits an ordered list of number ranges, each with a lower bound node1 and an upper bound node2,
 * loaded from DBUtils and kept sorted by QueueJumpCompatator. Tapping a bound stores the tapped
 * TextView, its row position and which bound it is in the shared QueueJumpTmpEntity and opens
 * JumpNumPopup, which is given this adapter. handleItemNum reads those fields back, checks the
 * number now in that TextView against the neighbouring ranges and updates the model. Deletions are
 * held in a separate list and insertions stay in memory; storage changes only when handleFinish
 * saves the remaining ranges and deletes the removed ones.
 */
package com.welvemex.sass.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvemex.sass.R;
import com.welvemex.sass.model.FixQueueJumpModel;
import com.welvemex.sass.model.entity.QueueJumpTmpEntity;
import com.welvemex.sass.ui.widget.JumpNumPopup;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.QueueJumpCompatator;
import com.welvemex.sass.util.ToastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemFixnoListAdapter extends BaseAdapter {

    /**
     * Anchor view passed to JumpNumPopup.show for every bound edit.
     */
    private LinearLayout root;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<FixQueueJumpModel> mQueueJumpModels;
    private QueueJumpCompatator mCompatator;
    /**
     * Describes the one bound currently being edited; delModel resets it because the stored
     * position may no longer point at the same range.
     */
    private QueueJumpTmpEntity mQueueJumpTmpEntity;
    private JumpNumPopup mJumpNumPopup;
    /**
     * Scratch values used only by insertModel: the current upper bound, the next lower bound (-1
     * when there is none) and the shift step.
     */
    private int nodeLow, nodeUp, rate;
    /** 要删除掉的块的集合*/
    private List<FixQueueJumpModel> mDeletedJumpModels;


    public ItemFixnoListAdapter(Context context, LinearLayout root) {
        this.root = root;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mQueueJumpModels = DBUtils.getInstance().getAllQueueJumpModels();
        mDeletedJumpModels = new ArrayList<>();
        mCompatator = new QueueJumpCompatator();
        // Sorting before the first draw matters because the insert check and the bound limits
        // compare each row with its list neighbours.
        Collections.sort(mQueueJumpModels,mCompatator);
        mQueueJumpTmpEntity = new QueueJumpTmpEntity();
        mJumpNumPopup =  new JumpNumPopup(context, ItemFixnoListAdapter.this);
    }

    public QueueJumpTmpEntity getQueueJumpTmpEntity() {
        return mQueueJumpTmpEntity;
    }

    /**
     * Replaces the list without sorting it, while the neighbour-based limits assume sorted order.
     */
    public void setQueueJumpModels(List<FixQueueJumpModel> QueueJumpModels) {
        mQueueJumpModels = QueueJumpModels;
    }

    public List<FixQueueJumpModel> getQueueJumpModels() {
        return mQueueJumpModels;
    }

    public void addQueueJumpModel(FixQueueJumpModel QueueJumpModel){
        // Appends at the end; insertModel re-sorts right after calling this.
        mQueueJumpModels.add(QueueJumpModel);
    }

    @Override
    public int getCount() {
        return mQueueJumpModels.size();
    }

    @Override
    public FixQueueJumpModel getItem(int i) {
        return mQueueJumpModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    protected class ViewHolder {

        private TextView editRepeatDes;
        private TextView editRepeatInc;
        private Button btnDel,btAdd;

        public ViewHolder(View view) {
            editRepeatDes = view.findViewById(R.id.edit_repeat_des);
            editRepeatInc = view.findViewById(R.id.edit_repeat_inc);
            btnDel = view.findViewById(R.id.btn_del);
            btAdd = view.findViewById(R.id.bt_add);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_fixno_list, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        initializeViews(getItem(position), (ViewHolder) view.getTag(), position);
        return view;
    }

    private void initializeViews(FixQueueJumpModel model, ViewHolder holder, final int position) {
        /** Bind UI **/
        holder.editRepeatDes.setText(model.getNode1()+"");
        holder.editRepeatInc.setText(model.getNode2()+"");
        // Each click writes the row position captured at bind time; rows are rebound on every
        // notifyDataSetChanged, so that position tracks the current list.
        holder.editRepeatDes.setOnClickListener(view -> {
            mQueueJumpTmpEntity.setEdit((TextView) view);
            mQueueJumpTmpEntity.setPosition(position);
            mQueueJumpTmpEntity.setUpLimit(false);
            mJumpNumPopup.show(root);
        });
        holder.editRepeatInc.setOnClickListener(view -> {
            mQueueJumpTmpEntity.setEdit((TextView) view);
            mQueueJumpTmpEntity.setPosition(position);
            mQueueJumpTmpEntity.setUpLimit(true);
            mJumpNumPopup.show(root);
        });
        holder.btnDel.setOnClickListener(view -> delModel(position));
        holder.btAdd.setOnClickListener(view -> insertModel(position));
        /** 判断后一个模板一个数减前一个模板的第二个数是否小于4，true则设置add功能不可用（即小于4则不可以在这两个模板间插入） **/
        if (position < getCount()-1 && getItem(position+1).getNode1()-getItem(position).getNode2() < 4){
            // Example: a range ending at 20 followed by one starting at 23 gives 3, so adding is
            // disabled; a next start of 24 gives 4 and keeps it enabled.
            holder.btAdd.setEnabled(false);
        } else {
            holder.btAdd.setEnabled(true);
        }

    }

    public void handleItemNum() {
        // The flag set at click time picks the bound to check: true means node2, false means
        // node1.
        if (mQueueJumpTmpEntity.isUpLimit()) {
            /** Upper limit **/
            handleIncEdit(mQueueJumpTmpEntity.getEdit(), mQueueJumpTmpEntity.getPosition());
        } else {
            /** Lower limit **/
            handleDesEdit(mQueueJumpTmpEntity.getEdit(),mQueueJumpTmpEntity.getPosition());
        }
    }
    private void handleDesEdit(TextView edit, int position) {
        if (!edit.getText().equals(getItem(position).getNode1())){
            // A new lower bound must be at least 2 above the previous range's upper bound (or at
            // least 2 for the first range) and not above this range's own upper bound; e.g.
            // previous ends at 10 and this range is 15 to 20, so 11 is rejected and 13 is kept.
            int limit1, limit2 = getItem(position).getNode2();
            if (position == 0) limit1 = 2;
            else limit1 = getItem(position-1).getNode2() + 2;

            // parseInt throws NumberFormatException if the text is not a plain integer.
            int  tmp = Integer.parseInt(edit.getText().toString());
            // An out-of-range value leaves node1 unchanged; notifyDataSetChanged then rebinds the
            // row so the TextView shows the stored value again.
            getItem(position).setNode1( tmp< limit1|| tmp> limit2 ? getItem(position).getNode1(): tmp);
            notifyDataSetChanged();
        }

    }

    private void handleIncEdit(TextView edit,int position) {
        if (!edit.getText().equals(getItem(position).getNode2())){
            // The upper bound may not go below node1 and, unless this is the last range, must stay
            // at least 2 below the next range's lower bound; e.g. a next start of 30 allows at
            // most 28.
            int limit1 = getItem(position).getNode1(), limit2;
            /** limit为 - 1 表示无上限 */
            if (position == getCount() -1) limit2 = -1;
            else limit2 = getItem(position + 1).getNode1() - 2;

            int  tmp = Integer.parseInt(edit.getText().toString());
            if (limit2 != -1){
                getItem(position).setNode2( tmp< limit1|| tmp> limit2 ? getItem(position).getNode2(): tmp);
            } else {
                // For the last range only the lower limit applies, so node2 can grow without
                // bound.
                getItem(position).setNode2( tmp< limit1 ? getItem(position).getNode2(): tmp);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 删除排队号段
     */
    private void delModel(int position) {
        // Ranges flagged isDef can't be deleted; a toast is shown instead.
        if (getItem(position).isDef()){
            ToastManager.showShortToast("该模版不可删除");
        } else {
            FixQueueJumpModel tmp = getItem(position);
            // Kept so handleFinish can delete it from storage; it is removed from the visible list
            // by object, not by index.
            mDeletedJumpModels.add(tmp);
            mQueueJumpModels.remove(tmp);
            mQueueJumpTmpEntity.setEdit(null);
            mQueueJumpTmpEntity.setPosition(0);
            mQueueJumpTmpEntity.setUpLimit(false);
            notifyDataSetChanged();
        }
    }

    /** 添加排队号段 **/
    private void insertModel(int position) {
        FixQueueJumpModel curTmp = getItem(position);
        nodeLow = curTmp.getNode2();
        // -1 marks the tapped range as the last one, with no range after it.
        nodeUp = position >= getCount() -1 ? -1 :getItem(position + 1).getNode1();
        if (nodeUp != -1 && nodeUp - nodeLow < 4){
            ToastManager.showShortToast("该范围不可执行插入");
        } else {
            FixQueueJumpModel tmp;
            /** 看添加位置当前是否已达最底部 */
            if (nodeUp == -1){
               /*按10的整数倍计算偏移量，例：31/10=3 3+1=4 4*10=40*/
                rate = ((curTmp.getNode2() - curTmp.getNode1()) / 10 + 1) * 10;
                /** 新添加的模板，头部的值不能大于9999  */
                if (curTmp.getNode1() + rate > 9999){
                    ToastManager.showShortToast("超出范围上限");
                    return;
                }
                // Example: a last range 20 to 51 has width 31, so rate is 40 and the new range is
                // 60 to 91, keeping the same width; node1 plus rate must not pass 9999.
                tmp = new FixQueueJumpModel(false, curTmp.getNode1() + rate, curTmp.getNode2() + rate);
            } else {
                // Between two ranges the new range is the single value 2 above the current upper
                // bound; e.g. after 20 with the next starting at 30 it becomes 22 to 22, leaving a
                // gap of 2 on each side.
                tmp = new FixQueueJumpModel(false, nodeLow + 2, nodeLow + 2);
            }
            addQueueJumpModel(tmp);
            // Sorting moves the appended range to its place right after the tapped one.
            Collections.sort(mQueueJumpModels,mCompatator);
            notifyDataSetChanged();
        }
    }

    /**
     * 保存排队号段
     */
    public void handleFinish() {
        // Saves every remaining range, including ranges only edited or inserted here, before
        // deleting the removed ones.
        for (FixQueueJumpModel model : mQueueJumpModels){
            model.save();
        }

        for (FixQueueJumpModel model : mDeletedJumpModels){
            model.delete();
        }
    }



    /**
     * 判断排队号段是否发生了改变
     */
    public boolean isChanged() {
        boolean isChanged = true;
        List<FixQueueJumpModel> allJumps = DBUtils.getInstance().getAllQueueJumpModels();
        // Different counts mean changed at once; otherwise each in-memory range counts if some
        // stored range has the same node1 and node2, and the result is unchanged only when that
        // count equals the stored size, regardless of order.
        if (mQueueJumpModels.size() == allJumps.size()) {
            int intactCounter=0;
            for (FixQueueJumpModel model : mQueueJumpModels) {
                for (FixQueueJumpModel m : allJumps) {

                    if (model.getNode1()==m.getNode1()&& model.getNode2()==m.getNode2()){
                        intactCounter++;
                        break;
                    }
                }

            }
           if (intactCounter==allJumps.size()) isChanged=false;
        }

        return  isChanged;
    }

}
