/*
 * Confirms logging out. It shows the confirm_loginout text, and pressing confirm calls onConfirmed
 * before the dialog closes.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.welvemex.sass.R;

/**
 * 退出系统确认框
 */
public abstract class LoginoutDialog extends NoticeDialog {

    public LoginoutDialog(Context context) {
        super(context, context.getString(R.string.confirm_loginout));
    }

    @Override
    public void onSuccess(Dialog dialog) {
        onConfirmed();
        dialog.dismiss();
    }

    /**
     * 监听点击确定的事件
     */
    public abstract void onConfirmed();
}
