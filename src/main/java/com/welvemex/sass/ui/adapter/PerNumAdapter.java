/*
 * Supplies the twelve keys of a numeric keypad grid: digits in rows 7 8 9, 4 5 6 and 1 2 3, then a
 * clear key, 0 and a delete key. Negative entries in mInts mark the two action keys, which get
 * their own layout through the view-type methods, and each cell is sized from the dialog width.
 */
package com.welvemex.sass.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.widget.TakeNoPopup;
import com.welvemex.sass.util.SystemUtils;

public class PerNumAdapter extends BaseAdapter {

    private Context mContext;

    private TakeNoPopup mTakeNoPopup;
    private static final int TYPE_NUM = 0;
    private static final int TYPE_OPERA = 1;
    /**
     * -1 is drawn as the clear key and -2 as the delete key; every other value is drawn as its
     * digit.
     */
    private int[] mInts = {7, 8, 9, 4, 5, 6, 1, 2, 3, -1, 0, -2};
    private int baseLen;

    public PerNumAdapter(Context context, TakeNoPopup takeNoPopup) {
        this.mContext = context;
        this.mTakeNoPopup = takeNoPopup;
        // One thirtieth of the dialog width in pixels; e.g. a 600 px width gives 20, so cells are
        // 120 px wide and 60 px tall on a tablet or 80 px otherwise.
        baseLen = (int) (mContext.getResources().getDimension(R.dimen.dialog_width) / 30);

    }

    @Override
    public int getCount() {
        return mInts.length;
    }

    @Override
    public Integer getItem(int i) {
        return mInts[i];
    }

    @Override
    public int getItemViewType(int position) {
        // The two types match getViewTypeCount's 2, so a digit view is never recycled into an
        // action key's position or the reverse.
        return getItem(position) < 0 ? TYPE_OPERA : TYPE_NUM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                // Layout and size are set only when a view is first made; recycled views keep them
                // and only their text changes.
                view = LayoutInflater.from(mContext).inflate(getItemViewType(i) == TYPE_NUM ?
                        R.layout.item_gv_person_num : R.layout.item_gv_person_num2, null);
                holder.tv_num = view.findViewById(R.id.tv_num);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_num.getLayoutParams();
                if (SystemUtils.isPad(mContext)) {
                    layoutParams.height = baseLen*3;
                } else {
                    layoutParams.height = baseLen*4;
                }
                layoutParams.width = baseLen*6;
                holder.tv_num.setLayoutParams(layoutParams);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (getItem(i) == -1) {
                holder.tv_num.setText("清空");
            } else if (getItem(i) == -2) {
                holder.tv_num.setText("删除");
            } else {
                holder.tv_num.setText(getItem(i) + "");
            }
        return view;
    }

    private class ViewHolder {
        TextView tv_num;

    }
}
