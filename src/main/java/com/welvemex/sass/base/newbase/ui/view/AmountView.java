/*
 * Number picker that holds a BigDecimal value between a lower and an upper bound. It offers minus
 * and plus buttons, a keypad interface for typed digits and an optional checked state. Every
 * change goes through setValue, which drops out-of-range values, updates the text, refreshes the
 * button icons and notifies the listener. ButterKnife binds the views at construction, unbinds
 * them on detach and binds them again on the next attach.
 */
package com.welvemex.sass.base.newbase.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvemex.sass.R;
import com.welvemex.sass.util.CommonTools;

import java.math.BigDecimal;

public class AmountView extends FrameLayout implements KeyPadOperate {
    private static final String LOG_TAG = AmountView.class.getSimpleName();
    @BindView(R.id.icv_sub)
    ImgClickView mIcvSub;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.icv_add)
    ImgClickView mIcvAdd;

    private Unbinder mUnbinder;

    /**
     * The defaults give a range of 0 to 10 starting at 0; the text view is not written until
     * setValue first succeeds.
     */
    private BigDecimal mRangeUpper = BigDecimal.TEN;
    private BigDecimal mRangeLower = BigDecimal.ZERO;
    private BigDecimal mValue = BigDecimal.ZERO;

    private boolean mOpenCheckState = false;
    private OnStateChangeListener mListener;
    private boolean mChecked;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AmountView, 0, 0);

        try {
            // Index 0 of the AmountView styleable turns on check support; without it, renderCheck
            // does nothing.
            mOpenCheckState = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.view_amount, this, true);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached before is bound again, so its fields and clicks work once more.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the ButterKnife bindings until the view is attached again.
        mUnbinder.unbind();
        mUnbinder = null;
    }

    @OnClick(R.id.icv_sub)
    void onSubClick(View view) {
        // At the bound the new value falls outside the range and setValue ignores it; for example,
        // 0 minus 1 with a lower bound of 0.
        setValue(mValue.subtract(BigDecimal.ONE));
    }

    @OnClick(R.id.icv_add)
    void onAddClick(View view) {
        setValue(mValue.add(BigDecimal.ONE));
    }

    @OnClick(R.id.fl_amount)
    void onAmountClick(View view) {
        // Clicking the amount only ever checks it; unchecking needs a renderCheck(false) call from
        // outside.
        renderCheck(true);
    }

    /**
     * 根据输入的内容渲染
     */
    @Override
    public void renderContent(String content) {
        int val = CommonTools.getIntFromStr(content, 0);
        setValue(BigDecimal.valueOf(val));
    }

    /**
     * 渲染删除的内容
     */
    @Override
    public void renderDelete() {
        // Drops the last digit through integer division, so 47 becomes 4; intValue first truncates
        // any fraction in mValue.
        setValue(BigDecimal.valueOf(mValue.intValue() / 10));
    }

    @Override
    public void renderAppend(String content) {
        int val = CommonTools.getIntFromStr(content, 0);
        // Shifts the digits left and adds the new one, so 4 followed by "7" gives 47. With the
        // default upper bound of 10 that value is rejected and the value stays 4.
        setValue(BigDecimal.valueOf((mValue.intValue() * 10) + val));
    }

    public BigDecimal getValue() {
        return mValue;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    private void updateOperateState() {
        // Each icon shows its active image only while a step in that direction stays in range; for
        // example, a value of 10 with an upper bound of 10 shows the inactive plus icon.
        boolean canAdd = mValue.compareTo(mRangeUpper) < 0;
        boolean canSub = mValue.compareTo(mRangeLower) > 0;

        mIcvSub.setImgSrc(canSub ? R.mipmap.ic_number_picker_sub_pre : R.mipmap.ic_number_picker_sub_def);
        mIcvAdd.setImgSrc(canAdd ? R.mipmap.ic_number_picker_add_pre : R.mipmap.ic_number_picker_add_def);
    }

    public void renderRange(BigDecimal lower, BigDecimal upper) {
        mRangeLower = lower;
        mRangeUpper = upper;
        // Only the icons are refreshed; the current value is not compared with the new bounds.
        updateOperateState();
    }

    public void renderCheck(boolean checked) {
        if (!mOpenCheckState) {
            return;
        }
        mChecked = checked;
        mTvAmount.setBackgroundDrawable(checked ? ContextCompat.getDrawable(getContext(), R.color.main_pad_key_phone) : (ContextCompat.getDrawable(getContext(), R.color.white)));
        if (mListener != null) {
            mListener.onCheckChange(checked);
        }
    }

    public void setValue(BigDecimal value) {
        // The bounds are inclusive; a rejected value changes nothing and fires no callback.
        if (value.compareTo(mRangeUpper) > 0 || value.compareTo(mRangeLower) < 0) {
            return;
        }
        mValue = value;
        mTvAmount.setText(String.valueOf(mValue));
        updateOperateState();
        // Fires even when the new value equals the old one.
        if (mListener != null) {
            mListener.onValuechange(mValue);
        }
    }

    public interface OnStateChangeListener {
        void onValuechange(BigDecimal value);
        void onCheckChange(boolean checked);
    }
}
