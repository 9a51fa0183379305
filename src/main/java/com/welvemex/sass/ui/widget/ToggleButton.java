/*
 * Custom switch view. mOn holds the state and every setter redraws the view. The listener is
 * called only by toggleOn, toggleOff and a tap, which goes through performClick. onMeasure asks
 * for 50 x 28 dp by default, and onDraw paints a pill-shaped track with a white knob at one end.
 */
package com.welvemex.sass.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap flips it and reports the new state; toggleOn/toggleOff set it and report,
 * setToggleOn/setToggleOff only set it.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private boolean mOn;
    private OnToggleChanged mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Calls the listener even if the switch was already on.
     */
    public void toggleOn() {
        setToggleOn();
        if (mListener != null) mListener.onToggle(true);
    }

    public void toggleOff() {
        setToggleOff();
        if (mListener != null) mListener.onToggle(false);
    }

    /**
     * Changes the state without calling the listener, so a saved state can be restored silently.
     */
    public void setToggleOn() {
        mOn = true;
        invalidate();
    }

    public void setToggleOff() {
        mOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The switch flips and its listener runs first. Only then does super run any
        // OnClickListener.
        if (mOn) toggleOff(); else toggleOn();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize uses the default only when the parent allows it. Example: at density 1.5 the
        // default is 75 x 42 px.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a radius of half the height, the track's ends are semicircles. Example: height 42
        // gives r 21, a knob of radius 18 (a 3 px rim), centred at 21 or at width - 21.
        float h = getHeight(), w = getWidth(), r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mOn ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mOn ? w - r : r, r, r - 3, mPaint);
    }
}
