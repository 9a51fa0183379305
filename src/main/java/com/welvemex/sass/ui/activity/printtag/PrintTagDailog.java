/*
 * A dialog for entering or editing a single print tag name. On creation it inflates its layout,
 * binds its views, and fills the field with the tag passed in, with the cursor at the end and the
 * clear button shown. After that, the clear button is shown only while the field has text. OK
 * trims the input and, if anything remains, passes it with the dialog to the OnFinishListener.
 * onOkClick does not dismiss the dialog itself.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.util.ToastManager;

public class PrintTagDailog extends Dialog {

    @BindView(R.id.edit_tag)
    EditText mEditTag;
    @BindView(R.id.iBtn_clear)
    ImageButton mIBtnClear;

    /**
     * The starting tag from the constructor, null for a new tag. onOkClick overwrites it with the
     * trimmed input.
     */
    private String mTag;

    private OnFinishListener mListener;

    public interface OnFinishListener {
        void onFinish(Dialog dialog, String value);
    }

    PrintTagDailog(Context context) {
        this(context, null);
    }

    PrintTagDailog(Context context, String tag) {
        super(context, R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        mTag = tag;
    }

    public void setListener(OnFinishListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_printtag);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick(View v) {
        dismiss();
    }

    @OnClick(R.id.iBtn_clear)
    void onClearClick(View v) {
        mEditTag.setText("");
    }

    @OnClick(R.id.btn_ok)
    void onOkClick(View v) {
        mTag = mEditTag.getText().toString().trim();
        // Input made only of whitespace trims to empty, so it is rejected with a toast and the
        // listener is not called.
        if (TextUtils.isEmpty(mTag)) {
            ToastManager.showShortToast("打印标签不能为空");
        } else {
            if (mListener != null) {
                mListener.onFinish(this, mTag);
            }
        }
    }

    private void init() {
        initView();
    }

    private void initView() {
        // For a new tag nothing is prefilled, and the clear button keeps its layout visibility
        // until the first text change.
        if (!TextUtils.isEmpty(mTag)) {
            mEditTag.setText(mTag);
            mEditTag.setSelection(mTag.length());
            mIBtnClear.setVisibility(View.VISIBLE);
        }

        mEditTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIBtnClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
