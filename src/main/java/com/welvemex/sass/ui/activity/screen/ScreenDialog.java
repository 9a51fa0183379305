/*
 * Confirmation dialog for a screen orientation choice. It shows the orientation given to the
 * constructor as a label; OK passes that flag to the registered OnFinishListener, and Cancel
 * dismisses the dialog.
 */
package com.welvemex.sass.ui.activity.screen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvemex.sass.R;

public class ScreenDialog extends Dialog {

    @BindView(R.id.tv_oritation)
    TextView mTvOritation;
    private OnFinishListener mListener;
    private boolean mIsLandscape;


    public interface OnFinishListener {
        void onConfirm(boolean landscape);
    }

    ScreenDialog(Context context, boolean landcape) {
        super(context, R.style.vc_dialog);
        // The window exists once the Dialog constructor returns, so animations can be set here
        // before onCreate.
        getWindow().setWindowAnimations(R.style.dialog_anim);
        mIsLandscape = landcape;
    }

    public void setListener(OnFinishListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen);
        // Binding has to follow setContentView so the views exist, and init then reads
        // mTvOritation.
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick(View v) {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    void onOkClick(View v) {
        // With no listener set, OK does nothing and the dialog stays open.
        if (mListener != null)
            mListener.onConfirm(mIsLandscape);
    }

    private void init() {
        initView();
    }

    private void initView() {
        mTvOritation.setText(mIsLandscape ? "横屏" : "竖屏");
    }
}
