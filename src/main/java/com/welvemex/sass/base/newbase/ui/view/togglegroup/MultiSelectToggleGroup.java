/*
 * Measures its children with their margins and runs flow in both onMeasure, to get the height of
 * the wrapped rows, and onLayout, to place the children. Because both passes use flow, rows break
 * at the same points in each. When added, each CompoundButton child gets a listener that forwards
 * its id and checked state to the group's single listener.
 */
package com.welvemex.sass.base.newbase.ui.view.togglegroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Lays its checkable children out in rows that wrap, any number of them checked at once, and tells
 * one listener of every change of a child's checked state.
 */
public class MultiSelectToggleGroup extends ViewGroup {

    public interface OnCheckedStateChangeListener {
        void onCheckedStateChanged(MultiSelectToggleGroup group, int checkedId, boolean isChecked);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the notices.
     */
    private OnCheckedStateChangeListener mListener;

    public MultiSelectToggleGroup(Context context) {
        this(context, null);
    }

    public MultiSelectToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The listener reports the child by id, so a child without one gets a generated id.
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        // This replaces any checked-change listener the button already had, and a listener set on
        // the child after adding replaces this one.
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setOnCheckedChangeListener((button, isChecked) -> {
                if (mListener != null) {
                    mListener.onCheckedStateChanged(this, button.getId(), isChecked);
                }
            });
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren skips GONE children and calls the measureChild override below, so
        // margins are included.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // With no width limit, flow gets MAX_VALUE, which keeps all children in one row, and the
        // reported width becomes that row's width plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = flow(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
        // resolveSize takes an EXACTLY size as given and clips to an AT_MOST limit.
        setMeasuredDimension(resolveSize(width == Integer.MAX_VALUE
                        ? rowWidth() + getPaddingLeft() + getPaddingRight() : width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Returns the width the visible children take when placed in one row.
     */
    private int rowWidth() {
        int sum = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // This cast holds because checkLayoutParams and the generate methods make sure every
            // child has MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            sum += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        return sum;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width given at layout time, which may differ from the width that was measured.
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Places the children left to right, starting a new row where the next one would pass
     * maxWidth, and returns the height the rows take.
     */
    private int flow(int maxWidth, boolean layout) {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Margins count toward a child's slot. With maxWidth 200, widths 80, 80, 80 and
            // heights 30, 40, 30, the third child breaks to y 40, and flow returns 40 + 30 = 70.
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test puts a child wider than maxWidth on a row by itself instead of
            // leaving an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (layout) {
                // The child's box sits inside both the padding and its own left and top margins.
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Adds the last row's height. With no visible children this is 0.
        return y + rowHeight;
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // No width or height is taken as used, so each child is measured against the full parent
        // spec; rows are decided later in flow.
        measureChildWithMargins(child, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, 0);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the margin attributes from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content and have zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other params passed to addView are converted through
        // generateLayoutParams(LayoutParams), which keeps the casts in flow and rowWidth valid.
        return p instanceof MarginLayoutParams;
    }
}
