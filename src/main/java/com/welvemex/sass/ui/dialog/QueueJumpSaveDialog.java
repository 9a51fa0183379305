/*
 * Asks whether to save changed reserved-number settings. Each button runs its callback and then
 * closes the dialog.
 */
package com.welvemex.sass.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.welvemex.sass.R;

/**
 * 预留号码设置未保存提示框: save runs onConfirmed, "don't save" runs onCancell; a tap outside only closes it.
 */
public abstract class QueueJumpSaveDialog extends AlertDialog {

    public QueueJumpSaveDialog(Context context) {
        super(context, R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the logout layout and gives its text and both buttons new labels.
        setContentView(R.layout.dialog_loginout);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.queue_jump_save_tip);
        Button cancel = findViewById(R.id.btn_cancel);
        cancel.setText(R.string.queue_jump_not_save);
        cancel.setOnClickListener(v -> {
            // The subclass callback runs before dismiss, while the dialog is still showing.
            onCancell();
            dismiss();
        });
        Button ok = findViewById(R.id.btn_ok);
        ok.setText(R.string.queue_jump_save);
        ok.setOnClickListener(v -> {
            onConfirmed();
            dismiss();
        });
    }

    public abstract void onConfirmed();

    public abstract void onCancell();
}
