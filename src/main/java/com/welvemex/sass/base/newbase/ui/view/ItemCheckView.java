/*
 * A labeled checkbox row. The label comes from a styled attribute or from setItemName. The checked
 * state is kept only in the inflated checkbox, which isChecked and setChecked read and write.
 */
package com.welvemex.sass.base.newbase.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvemex.sass.R;

public class ItemCheckView extends FrameLayout  {

    private CheckBox mToggle;
    private TextView mTvItemName;
    private String mItemName;

    public ItemCheckView(@NonNull Context context) {
        this(context, null);
    }

    public ItemCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ItemCheckView, 0, 0);

        try {
            // Index 0 of the ItemCheckView styleable; the value is kept in a field because the
            // layout is inflated only after this block.
            mItemName = a.getString(0);
        } finally {
            a.recycle();
        }

        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_item_check, this, true);
        mToggle = (CheckBox) root.findViewById(R.id.check_show);
        mTvItemName = (TextView) root.findViewById(R.id.tv_item_name);
        mTvItemName.setText(mItemName);
    }

    public void setItemName(String name) {
        // Updates only the text view; mItemName keeps the attribute value.
        mTvItemName.setText(name);
    }

    public void setChecked(boolean isChecked) {
        mToggle.setChecked(isChecked);
    }

    public boolean isChecked() {
        return mToggle.isChecked();
    }

}
