/*
 * Lets the user enter an optional phone number and a party size before confirming. onCreate
 * inflates the layout and binds the views. initData reads the upper bound from the application's
 * SassEntity and sets the lower bound to 1, initView shows 1, and initEvent wires the buttons. The
 * count is kept only as text in mTvDinningNum: each tap parses it, steps or clamps it between the
 * bounds, writes it back and calls updateDinningBg to swap the icon images. Confirm checks the
 * phone and the count before dismissing.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.fragment.QueueFragment;
import com.welvemex.sass.util.ToastManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserDefineDialog extends Dialog {
    private MainActivity mContext;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.iv_num_dec)
    ImageView mIvNumDec;
    @BindView(R.id.tv_dinning_num)
    TextView mTvDinningNum;
    @BindView(R.id.iv_num_inc)
    ImageView mIvNumInc;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    private String phoneNum;
    private int upLimit;
    private int inferiorLimit;
    private boolean isTakeVip;
    private QueueFragment mQueueAFragment;

    public UserDefineDialog(Context mContext,
                            QueueFragment queueAFragment) {
        super(mContext, R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        this.setCanceledOnTouchOutside(true);
        // The cast throws ClassCastException unless the context passed in is a MainActivity.
        this.mContext = (MainActivity) mContext;
        this.mQueueAFragment = queueAFragment;


    }

    public UserDefineDialog(Context mContext,
                            QueueFragment queueAFragment,
                            boolean isVip) {
        // Reuses the two-argument constructor for the window setup, then records the VIP flag.
        this(mContext, queueAFragment);
        this.isTakeVip = isVip;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cusinfo);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();

    }


    private void initData() {
        // upLimit comes from the application-wide SassEntity when the dialog is created; the lower
        // bound is fixed at 1.
        this.upLimit = SassApplication.getInstance().getSassEntity()
                .getTableTypeNameMaxNumber_userDefined();
        this.inferiorLimit = 1;
    }

    private void initView() {

        this.mTvDinningNum.setText("" + inferiorLimit);
        updateDinningBg();
    }

    /**
     * Chooses icon images from the current count. At upLimit the increment icon gets its _nor
     * image, at 1 the decrement icon does, and otherwise both show _pre. The upper check runs
     * first, so with upLimit 1 a count of 1 takes the first branch.
     */
    private void updateDinningBg() {
        if (Integer.parseInt(mTvDinningNum.getText().toString()) == upLimit) {
            mIvNumInc.setImageResource(R.mipmap.btn_popups_jia_nor);
            mIvNumDec.setImageResource(R.mipmap.btn_popups_jian_pre);
        } else if (Integer.parseInt(mTvDinningNum.getText().toString()) == inferiorLimit) {
            mIvNumDec.setImageResource(R.mipmap.btn_popups_jian_nor);
            mIvNumInc.setImageResource(R.mipmap.btn_popups_jia_pre);
        } else {
            mIvNumInc.setImageResource(R.mipmap.btn_popups_jia_pre);
            mIvNumDec.setImageResource(R.mipmap.btn_popups_jian_pre);
        }

    }

    private void initEvent() {
        this.mBtnCancel.setOnClickListener(view -> {
            dismiss();
        });

        this.mBtnOk.setOnClickListener(view -> {
            getQueueNoUserDefined();
        });
        mIvNumInc.setOnClickListener(view -> {
            // Using >= rather than == also pulls a count above upLimit back down. For upLimit 6, a
            // count of 5 becomes 6, and further taps leave it at 6.
            if (Integer.parseInt(mTvDinningNum.getText().toString()) >= upLimit) {

                mTvDinningNum.setText("" + upLimit);
                updateDinningBg();

            } else {

                mTvDinningNum.setText("" + (Integer.parseInt(mTvDinningNum.getText().toString()) + 1));
                updateDinningBg();
            }
        });
        mIvNumDec.setOnClickListener(view -> {
            // Mirrors the increment: at or below 1 the count is reset to 1, otherwise a count of 3
            // becomes 2.
            if (Integer.parseInt(mTvDinningNum.getText().toString()) <= inferiorLimit) {
                mTvDinningNum.setText("" + inferiorLimit);
                updateDinningBg();
            } else {
                mTvDinningNum.setText("" + (Integer.parseInt(mTvDinningNum.getText().toString()) - 1));
                updateDinningBg();
            }
        });
    }

    private void getQueueNoUserDefined() {

        mTvDinningNum.getText().toString().trim();
        phoneNum = this.mEditPhone.getText().toString().trim();

        // An empty phone field passes; only a non-empty value is checked with isMobileNO.
        if (phoneNum != null && !phoneNum.equals("") && !isMobileNO(phoneNum)) {
            ToastManager.showShortToast("请输入有效的手机号");
        } else if (Integer.parseInt(mTvDinningNum.getText().toString()) == 0) {
            ToastManager.showShortToast("请输入有效的人数");
        } else {
            if (this.isTakeVip) {
                dismiss();
            } else {
                dismiss();
            }
        }

    }

    /**
     * 验证手机格式
     */
    public boolean isMobileNO(String mobiles) {
        // Requires exactly 11 digits: a prefix of 13x, 15x except 154, 170 or 176 to 178, or 18x,
        // then eight more digits. "13812345678" matches and "15412345678" does not.
        String telRegex = "^((13[0-9])|(15[^4,\\D])|(17[0,6-8])|(18[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }
}
