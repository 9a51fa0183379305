/*
 * A checkbox drawn with a drawable taken from its styled attributes, inflated inside a root frame.
 * Touches on the checkbox go to that frame first. The checked state and its change listener live
 * on the checkbox itself and are exposed through thin wrappers.
 */
package com.welvemex.sass.base.newbase.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.welvemex.sass.R;

public class ImgCheckView extends FrameLayout {

    private CheckBox  mChkShow;
    private Drawable mDrawable;
    private FrameLayout mFlRoot;

    public ImgCheckView(@NonNull Context context) {
        this(context, null);
    }

    public ImgCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ImgCheckView, 0, 0);

        try {
            // Index 0 of the ImgCheckView styleable; it is null when the attribute is absent,
            // which leaves the checkbox with no background.
            mDrawable = a.getDrawable(0);
        } finally {
            a.recycle();
        }

        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_img_check, this, true);
        mChkShow = (CheckBox) root.findViewById(R.id.check_show);
        mFlRoot = (FrameLayout) root.findViewById(R.id.fl_root);

        mChkShow.setBackgroundDrawable(mDrawable);

        mChkShow.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The checkbox runs its own touch handling, and so toggles, only when the frame's
                // onTouchEvent returns false.
                return mFlRoot.onTouchEvent(event);
            }
        });
        // Clears the outer view's own background and leaves the drawing to the inflated children.
        setBackgroundDrawable(null);
    }

    public void setChecked(boolean checked) {
        mChkShow.setChecked(checked);
    }
    public boolean  isChecked(){
        return mChkShow.isChecked();
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mChkShow.setOnCheckedChangeListener(listener);
    }


}
