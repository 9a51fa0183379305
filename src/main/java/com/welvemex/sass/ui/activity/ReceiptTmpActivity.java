/*
 * Receipt print settings screen that lists the stored receipt template lines and lets the user add
 * one through ReceiptModActivity and switch QR code printing on or off. On save, the adapter
 * writes its edits to the database. initPrintContent then rebuilds the shared top and bottom print
 * texts from the stored templates and the screen closes. Returning from the add screen reloads the
 * list and rebuilds the texts the same way.
 */
package com.welvemex.sass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivity;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.model.ReceiptTmpModel;
import com.welvemex.sass.ui.adapter.ReceiptTmpAdapter;
import com.welvemex.sass.ui.widget.SassListView;
import com.welvemex.sass.ui.widget.ToggleButton;
import com.welvemex.sass.util.DBUtils;

import java.util.List;

/**
 * 打印小票设置
 */
public class ReceiptTmpActivity extends BaseActivity {
    @BindView(R.id.rel_back)
    RelativeLayout mRelBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rel_save)
    RelativeLayout mRelSave;
    @BindView(R.id.lv_receipt)
    SassListView mLvReceipt;
    @BindView(R.id.btn_receipt_add)
    Button mBtnReceiptAdd;
    @BindView(R.id.toggle_print_qrcode)
    ToggleButton mTogglePrintQrcode;

    private ReceiptTmpAdapter mReceiptTmpAdapter;

    private List<ReceiptTmpModel> mReceiptTmpModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_tmp);

        // Binding has to follow setContentView and precede initData, because initData dereferences
        // the bound views.
        ButterKnife.bind(this);

        initData();
        initEvent();
    }

    private void initData() {
        mTvTitle.setText("打印小票设置");
        mReceiptTmpModels = DBUtils.getInstance().getReceiptAllTmp();
        // The adapter receives the same list instance that the database call returned.
        mReceiptTmpAdapter = new ReceiptTmpAdapter(this, mReceiptTmpModels);
        mLvReceipt.setAdapter(mReceiptTmpAdapter);
        // The toggle is set from the stored flag before initEvent attaches its listener, so this
        // initial state is not written back through setPrintQrcode.
        if (Config.getInstance().isPrintQrcode()) {
            mTogglePrintQrcode.toggleOn();
        } else {
            mTogglePrintQrcode.toggleOff();
        }
    }

    private void initEvent() {
        mRelBack.setOnClickListener(v -> {
            finish();
        });
        mRelSave.setOnClickListener(v -> {
            // The adapter's edits are written first because initPrintContent reads templates from
            // the database; reversing the order would build the texts from the old rows.
            mReceiptTmpAdapter.updateTmpDB();
            initPrintContent();
            finish();
        });
        mBtnReceiptAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, ReceiptModActivity.class);
            // The value 19 is sent both as an extra and as the request code, but onActivityResult
            // never checks it.
            intent.putExtra("request_code", 19);
            startActivityForResult(intent, 19);
        });
        mTogglePrintQrcode.setOnToggleChanged(toggleOn -> Config.getInstance().setPrintQrcode( toggleOn));

    }

    /**
     * 初始化打印内容
     */
    public void initPrintContent() {
        // Both texts are reset first because the loop only appends to them; without the reset,
        // every call would add every line again.
        Constant.PRINT_CONTENT_TOP = "";
        Constant.PRINT_CONTENT_BOTTOM = "";
        for (ReceiptTmpModel tmp : DBUtils.getInstance().getReceiptAllTmp()) {
            if (!tmp.isChecked()) {
                continue;
            }
            // For example, checked templates "A" (top) and "B" (bottom) produce the top text "*
            // A\r\n" and the bottom text "* B\r\n". Unchecked rows add nothing, and with nothing
            // checked both texts stay empty.
            if (tmp.isIntop()) {
                Constant.PRINT_CONTENT_TOP += "* " + tmp.getContent() + "\r\n";
            } else {
                Constant.PRINT_CONTENT_BOTTOM += "* " + tmp.getContent() + "\r\n";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code, including a cancelled add screen, and reloads from
        // the database instead of reading the returned Intent.
        mReceiptTmpAdapter.setReceiptTmps(DBUtils.getInstance().getReceiptAllTmp());
        initPrintContent();
    }
}
