/*
 * Lets the user edit a queue entry's diner count and phone number, then hands both to a subclass.
 * onCreate binds the views, derives the count limits from the table type, fills the fields and
 * wires the buttons. The plus and minus buttons step the count within those limits and refresh
 * their images. OK validates the input, stores the tag content under the queue number, calls
 * onFinished and dismisses. Dismissal drops the activity and model references.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.activity.printtag.PrintTagManager;
import com.welvemex.sass.ui.activity.printtag.ServiceTagView;
import com.welvemex.sass.util.ToastManager;

public abstract class CusInfoDialog extends Dialog {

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
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.lin_root)
    LinearLayout mLinRoot;
    @BindView(R.id.view_tag)
    ServiceTagView mViewTag;


    private QueueModel mQueueModel;
    private MainActivity mContext;

    /**
     * Both limits are set in initData. The buttons never step past them, but a saved count outside
     * them is shown unchanged until a button is pressed.
     */
    private int upLimit;//上限
    private int inferiorLimit;//下限
    private String phoneNum;

    public CusInfoDialog(Context context, QueueModel queueModel) {
        super(context, R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        setCanceledOnTouchOutside(true);
        // The cast means the dialog can only be built from a MainActivity context; any other
        // context throws ClassCastException.
        mContext = (MainActivity) context;
        this.mQueueModel = queueModel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it. initData
        // must come before initView, because the count fallback and updateDinningBg read the
        // limits.
        setContentView(R.layout.dialog_cusinfo);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    /**
     * Matches the table type exactly and is case-sensitive; getTableType() must not be null, since
     * equals is called on it. Any unlisted type, "E" included, gets the user-defined maximum and a
     * lower limit of 1. For example, type "E" with a maximum of 20 allows 1 to 20.
     */
    private void initData() {
        if (mQueueModel.getTableType().equals("A")) {	//首先判断是哪种桌型,根据不同的桌型去获取人数上下限
            upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_A();
            inferiorLimit = SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_A();
        } else if (mQueueModel.getTableType().equals("B")) {
            upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_B();
            inferiorLimit = SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_B();
        } else if (mQueueModel.getTableType().equals("C")) {
            upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_C();
            inferiorLimit = SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_C();
        } else if (mQueueModel.getTableType().equals("D")) {
            upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_D();
            inferiorLimit = SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_D();
        } else if (mQueueModel.getTableType().equals("F")) {
            upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_F();
            inferiorLimit = SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_F();
        } else if (mQueueModel.getTableType().equals("G")) {
            upLimit = SassApplication.getInstance().getSassEntity().getTableTypeUpperLimitNumberPeople_G();
            inferiorLimit = SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_G();
        } else {
            upLimit = SassApplication.getInstance().getSassEntity().getTableTypeNameMaxNumber_userDefined();
            inferiorLimit = 1;
        }

    }

    private void initView() {
        if (mQueueModel.getUserMobile() != null) {
            mEditPhone.setText(mQueueModel.getUserMobile());
            mEditPhone.setSelection(mQueueModel.getUserMobile().length());
        }

        // Type "E" shows the model's person count, other types the saved diner count; either falls
        // back to the lower limit when none is saved (an unclaimed reserve number has none).
        if (mQueueModel.getTableType().equals("E")) {
            mTvDinningNum.setText(mQueueModel.getPersonCount() != null ? mQueueModel.getPersonCount() : inferiorLimit + "");
        } else {
            if (mQueueModel.getDinningNum() != null) {
                mTvDinningNum.setText(mQueueModel.getDinningNum());
            } else {
                mTvDinningNum.setText(inferiorLimit + "");
            }
        }
        // The text set above must be an integer string, because updateDinningBg parses it.
        updateDinningBg();

        // The tag view is shown only while the tag manager reports open, but it is given the queue
        // number either way.
        mViewTag.setVisibility(PrintTagManager.getInstance().isOpen() ? View.VISIBLE : View.GONE);
        mViewTag.checkQueueNo(mQueueModel.getQueuingNo());
    }


    /**
     * The upper-limit check comes first. So when both limits are equal, for example 4 and 4, a
     * count of 4 gets the upper-limit images.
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

        // Runs however the dialog closes: cancel, OK or a touch outside.
        setOnDismissListener((DialogInterface dialog) -> {
            mContext = null;
            mQueueModel = null;
        });

        mBtnCancel.setOnClickListener((View v) -> {
            dismiss();
        });

        mBtnOk.setOnClickListener((View v) -> {
            updateCusinfo();
        });

        mIvNumInc.setOnClickListener((View v) -> {
            // At or above the upper limit the count is set to the limit rather than incremented.
            // With a limit of 6, a count of 6 stays 6, a saved 8 drops to 6, and 3 becomes 4.
            if (Integer.parseInt(mTvDinningNum.getText().toString()) >= upLimit) {
                mTvDinningNum.setText(upLimit + "");
                updateDinningBg();
            } else {
                mTvDinningNum.setText((Integer.parseInt(mTvDinningNum.getText().toString()) + 1) + "");
                updateDinningBg();
            }
        });

        mIvNumDec.setOnClickListener((View v) -> {
            // Mirrors the plus button. With a lower limit of 1, a count of 1 stays 1, 0 rises to
            // 1, and 5 becomes 4.
            if (Integer.parseInt(mTvDinningNum.getText().toString()) <= inferiorLimit) {
                mTvDinningNum.setText(inferiorLimit + "");
                updateDinningBg();
            } else {
                mTvDinningNum.setText((Integer.parseInt(mTvDinningNum.getText().toString()) - 1) + "");
                updateDinningBg();
            }
        });

    }

    /**
     * 预约用餐人数和手机号码
     */
    private void updateCusinfo() {
        String personNumber = mTvDinningNum.getText().toString().trim();
        phoneNum = mEditPhone.getText().toString().trim();
        // A non-empty number must pass isMobileNO. An empty one skips that check and is passed on
        // as an empty string.
        if (phoneNum != null && !phoneNum.equals("")) {
            if (!isMobileNO(phoneNum)) {
                ToastManager.showShortToast("请输入有效的手机号");
            } else if (Integer.parseInt(mTvDinningNum.getText().toString()) == 0) {
                ToastManager.showShortToast("请输入有效的人数");
            } else {
                // The tag is stored and onFinished called before dismiss, which is what clears the
                // model.
                PrintTagManager.getInstance().putQueueTag(mQueueModel.getQueuingNo(), mViewTag.getContent());
                onFinished(mQueueModel, personNumber, phoneNum);
                dismiss();
            }


        } else {
            if (Integer.parseInt(mTvDinningNum.getText().toString()) == 0) {
                ToastManager.showShortToast("请输入有效的人数");
            } else {
                PrintTagManager.getInstance().putQueueTag(mQueueModel.getQueuingNo(), mViewTag.getContent());
                onFinished(mQueueModel, personNumber, phoneNum);
                dismiss();
            }

        }
    }

    //	判断手机号：以1开头且长度为11位
    public boolean isMobileNO(String mobiles) {
        // Checks only the leading 1 and the length: "12345678901" and "1abcdefghij" pass, while
        // "1234567890" and "22345678901" fail.
        return mobiles.startsWith("1") && mobiles.length() == 11;
    }

    /**
     * Receives the queue model, the count text and the trimmed phone number, which is empty when
     * none was entered.
     */
    public abstract void onFinished(QueueModel mQueueModel, String dinningNumber, String phoneNumber);
}
