/*
 * A dialog for editing or deleting one existing VoiceTmpModel. It fills two inputs from the
 * model's parts. Confirm writes the trimmed text back, saves it with update(id) and posts a
 * VoiceTmpAddOrModEvent with code 1. Delete removes the model and posts code 2. Both paths dismiss
 * the dialog, and the speak label plays the model's parts through VoicePool.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.callback.event.VoiceTmpAddOrModEvent;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.model.voice.VoicePool;

import org.greenrobot.eventbus.EventBus;

public class VoiceTmpModDialog extends Dialog {
    @BindView(R.id.edit_addvoicetmp_part1)
    EditText mEditAddvoicetmpPart1;
    @BindView(R.id.edit_addvoicetmp_part2)
    EditText mEditAddvoicetmpPart2;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_del)
    Button mBtnDel;
    @BindView(R.id.tv_speak)
    TextView mTvSpeak;
    /**
     * The same instance passed in is changed in place and posted in events, so the caller's object
     * sees the edits.
     */
    private VoiceTmpModel mVoiceTmpModel;

    public VoiceTmpModDialog(Context context, VoiceTmpModel voiceTmpModel) {
        super(context, R.style.vc_dialog);
        // Runs in the constructor, before the dialog is shown, so the animation applies when it
        // opens.
        getWindow().setWindowAnimations(R.style.dialog_anim);
        setCanceledOnTouchOutside(true);
        mVoiceTmpModel = voiceTmpModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voicetmp_mod);
        // Must follow setContentView, because the views are looked up in the content just set;
        // initData and initEvent then rely on the bound fields.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initData() {
        mEditAddvoicetmpPart1.setText(mVoiceTmpModel.getPart1());
        mEditAddvoicetmpPart1.setSelection(mVoiceTmpModel.getPart1().length());//edt 将焦点移动到后面
        mEditAddvoicetmpPart2.setText(mVoiceTmpModel.getPart2());
    }

    private void initEvent() {
        mBtnConfirm.setOnClickListener(v -> modVoiceTmp());
        mBtnCancel.setOnClickListener(v -> dismiss());
        mBtnDel.setOnClickListener(v -> delVoiceTmp());
        // Plays the model's stored parts, not the text currently in the inputs, so unsaved edits
        // are not heard until confirm.
        mTvSpeak.setOnClickListener(v -> VoicePool.getInstance().play(mVoiceTmpModel.getPart1() + ",A1" + mVoiceTmpModel.getPart2()));
    }

    private void modVoiceTmp() {
        // Trimming means leading and trailing spaces typed by the user are never saved.
        mVoiceTmpModel.setPart1(mEditAddvoicetmpPart1.getText().toString().trim());
        mVoiceTmpModel.setPart2(mEditAddvoicetmpPart2.getText().toString().trim());
        mVoiceTmpModel.update(mVoiceTmpModel.getId());
        // Code 1 goes with an update, and the delete path uses 2 for the same event type.
        EventBus.getDefault().post(new VoiceTmpAddOrModEvent(1, mVoiceTmpModel));
        dismiss();
    }

    private void delVoiceTmp() {
        mVoiceTmpModel.delete();
        EventBus.getDefault().post(new VoiceTmpAddOrModEvent(2, mVoiceTmpModel));
        dismiss();
    }

}
