/*
 * Edits one ReceiptTmpModel entry. The intent's request code picks add or edit mode, and edit mode
 * preloads the text and the radio choice. Saving checks the text, then stores a new row or updates
 * the existing one through LitePal. The back area finishes without saving.
 */
package com.welvemex.sass.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivity;
import com.welvemex.sass.model.ReceiptTmpModel;
import com.welvemex.sass.util.ToastManager;

import org.litepal.crud.DataSupport;

public class ReceiptModActivity extends BaseActivity {
    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;

    private boolean isInAdd;
    private ReceiptTmpModel mol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_mod);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initData() {
        mTvTitle.setText("内容编辑");
        // 19: add, 29: edit
        if (getIntent().getIntExtra("request_code",
                19) == 29) {
            isInAdd = false;
            mol = (ReceiptTmpModel) getIntent().getSerializableExtra("receipt_tmp");
        } else {
            isInAdd = true;
        }
        // In add mode mol stays null, so the editor starts empty and no radio button is checked
        // from code.
        if (mol != null) {
            // mRb1 checked stands for isIntop true and mRb2 for false; saving reads only mRb1.
            if (mol.isIntop()) {
                mRb1.setChecked(true);
            } else {
                mRb2.setChecked(true);
            }
            mEditContent.setText(mol.getContent());
            // Moves the cursor to the end of the loaded text.
            mEditContent.setSelection(mEditContent.getText().length());
        }
    }

    private void initEvent() {
        mRelBack.setOnClickListener(v -> finish());
        mRelSave.setOnClickListener(v -> saveReceiptTmp());
    }

    private void saveReceiptTmp() {
        // Length is checked after trimming, so surrounding spaces do not count: "  abc  " is
        // stored as "abc" with length 3.
        String receiptContent = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(receiptContent)) {
            ToastManager.showShortToast("内容不能为空");
        } else if (receiptContent.length() > 30) {
            ToastManager.showShortToast("每条消息最多30个字符");
        } else {
            // Edit mode with no model passed in falls back to inserting a new row.
            if (isInAdd || mol == null) {
                ReceiptTmpModel mol = new ReceiptTmpModel(mRb1.isChecked(), receiptContent, true);
                mol.save();
            } else {
                // Reloads the row by id and updates that copy, so the database record is what gets
                // saved, not the object passed in the intent.
                ReceiptTmpModel tmp = DataSupport.find(ReceiptTmpModel.class, mol.getId());
                tmp.setIntop(mRb1.isChecked());
                tmp.setContent(receiptContent);
                tmp.save();
            }
            // Reached only after one of the two save paths; failed checks keep the screen open.
            finish();
        }
    }
}
