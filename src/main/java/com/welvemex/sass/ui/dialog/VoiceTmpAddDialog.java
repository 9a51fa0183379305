/*
 * Collects a two-part voice template and saves it. onCreate inflates the layout, binds the views
 * and wires cancel and confirm. Confirm trims both fields and refuses input where both are empty.
 * Otherwise it builds a VoiceTmpModel, saves it, posts a VoiceTmpAddOrModEvent on the default
 * EventBus and closes the dialog.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.callback.event.VoiceTmpAddOrModEvent;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;

public class VoiceTmpAddDialog extends Dialog {


    @BindView(R.id.edit_addvoicetmp_part1)
    EditText mEditAddvoicetmpPart1;
    @BindView(R.id.edit_addvoicetmp_part2)
    EditText mEditAddvoicetmpPart2;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;


    public VoiceTmpAddDialog(Context mContext) {
        super(mContext, R.style.vc_dialog);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        // Touching outside the dialog dismisses it without saving, the same as cancel.
        this.setCanceledOnTouchOutside(true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voicetmp_add);
        ButterKnife.bind(this);
        initEvent();

    }


    private void initEvent() {
        this.mBtnCancel.setOnClickListener(view -> {
            dismiss();
        });

        this.mBtnConfirm.setOnClickListener(view -> {
            saveVoiceTmp();
        });
    }

    private void saveVoiceTmp() {


        // Only the both-empty case is refused: one blank part is allowed, and whitespace-only
        // input counts as empty after the trim.
        if (TextUtils.isEmpty(this.mEditAddvoicetmpPart1.getText().toString().trim()) &&
                TextUtils.isEmpty(this.mEditAddvoicetmpPart2.getText().toString().trim())
                ) {
            ToastManager.showShortToast("模板两部分不可以都为空");
        } else {
            // Both parts are trimmed again here, so the saved text has no leading or trailing
            // spaces; the remaining constructor arguments are fixed values.
            VoiceTmpModel tmp = new VoiceTmpModel(
                    this.mEditAddvoicetmpPart1.getText().toString().trim(),
                    this.mEditAddvoicetmpPart2.getText().toString().trim(), false, false, 3);
            tmp.save();
            // The event carries the saved model, so subscribers on the default bus receive the new
            // template. It is posted after save, and then the dialog closes.
            EventBus.getDefault().post(new VoiceTmpAddOrModEvent(0, tmp));
            dismiss();

        }


    }

}
