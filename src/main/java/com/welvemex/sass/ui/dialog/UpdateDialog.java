/*
 * Shows an update prompt built from a CheckVersionEntity.AppInfo. The constructor stores the info
 * and turns off cancellation. onCreate inflates the layout and binds the views, then initData
 * wires the buttons and fills the remark text. Tapping update opens a DownApkDialog for the info's
 * download URL and closes this dialog.
 */
package com.welvemex.sass.ui.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.model.entity.CheckVersionEntity;

public class UpdateDialog extends AlertDialog {
    private Context mContext;
    @BindView(R.id.tv_update_remark)
    TextView mTvUpdateRemark;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;

    private CheckVersionEntity.AppInfo mAppInfo;

    public UpdateDialog(Context mContext,
                        CheckVersionEntity.AppInfo appInfo) {
        super(mContext, R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        this.mContext = mContext;
        this.mAppInfo = appInfo;

        // With cancellation off, the back key does not close the dialog, so for a mandatory update
        // the update button is the only way out.
        setCancelable(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Cancel gets a listener only when getIsMustUpdate() is not 1; for value 1 tapping cancel
        // does nothing.
        if (mAppInfo.getIsMustUpdate() != 1) {
            mBtnCancel.setOnClickListener(v -> {
                dismiss();
            });
        }

        mBtnUpdate.setOnClickListener(v -> {
            // The download dialog is created with the context passed to this dialog's constructor,
            // and it is shown before this dialog is dismissed.
            DownApkDialog downApkDialog = new DownApkDialog(mContext,
                   Uri.parse(mAppInfo.getDownloadUrl()));
            downApkDialog.show();
            dismiss();
        });

        mTvUpdateRemark.setText(mAppInfo.getUpdateRemark());

    }

}
