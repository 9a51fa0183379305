/*
 * Base class for two-button message dialogs. The constructor stores the message, onCreate shows it
 * and wires the two buttons, and subclasses decide what confirm does.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welvemex.sass.R;

/**
 * Message with cancel and confirm buttons. Cancel only closes; confirm calls onSuccess, which
 * dismisses the dialog itself.
 */
public abstract class NoticeDialog extends Dialog {

    private final String mMessage;

    public NoticeDialog(Context context, String message) {
        super(context, R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the dialog_loginout layout, which must provide tv_content, btn_cancel and btn_ok.
        setContentView(R.layout.dialog_loginout);
        ((TextView) findViewById(R.id.tv_content)).setText(mMessage);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        // The dialog is passed in so the subclass can dismiss it once its own work has finished.
        findViewById(R.id.btn_ok).setOnClickListener(v -> onSuccess(this));
    }

    public abstract void onSuccess(Dialog dialog);
}
