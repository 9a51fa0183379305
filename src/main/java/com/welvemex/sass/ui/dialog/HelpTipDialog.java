/*
 * Shows a dialog with one button, a title and a remark text. initData hides the cancel button and
 * mLine3, relabels the remaining button, and makes it only dismiss the dialog.
 */
package com.welvemex.sass.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;

public class HelpTipDialog extends AlertDialog {

    @BindView(R.id.tv_update_remark)
    TextView mTvUpdateRemark;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.tv_update_title)
    TextView mTvUpdateTitle;
    @BindView(R.id.line3)
    View mLine3;
    private Context mContext;
    private String mRemark;
    private String title = "固定排号设置提示";

    public HelpTipDialog(Context context, String remark) {
        super(context, R.style.vc_dialog);

        getWindow().setWindowAnimations(R.style.dialog_anim);
        mContext = context;
        mRemark = remark;
        setCancelable(true);
    }

    /**
     * The title is applied only in initData, so it must be set before the dialog is first created.
     * This overload takes a String, unlike the inherited one.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mBtnCancel.setVisibility(View.GONE);
        mLine3.setVisibility(View.GONE);
        mBtnUpdate.setText("确定");
        mTvUpdateRemark.setText(mRemark);
        // Shows the default title unless setTitle replaced it before creation.
        mTvUpdateTitle.setText(title);

        mBtnUpdate.setOnClickListener((View v) -> {
            dismiss();
        });

    }


}
