/*
 * Confirmation dialog for clearing data. It reuses the dialog_loginout layout, sets the
 * confirmation text, and leaves the clear action to subclasses through onConfirmed. Cancel only
 * dismisses the dialog. OK calls onConfirmed and then dismisses, so the subclass's action runs
 * before the dialog closes.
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

/**
 * 清除数据确认框
 *
 */
public abstract class CleardataDialog extends AlertDialog {
  @BindView(R.id.tv_content) TextView mTvContent;
  @BindView(R.id.btn_cancel) Button mBtnCancel;
  @BindView(R.id.btn_ok) Button mBtnOk;

  /**
   * 创建清除数据确认对话框。
   *
   * @param contextWrapper 对话框窗口上下文
   */
  public CleardataDialog(Context contextWrapper){
    super(contextWrapper, R.style.vc_dialog);
    getWindow().setWindowAnimations(R.style.dialog_anim);
    // Tapping outside the dialog cancels it without calling onConfirmed.
    setCanceledOnTouchOutside(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_loginout);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    mTvContent.setText(getContext().getResources().getText(R.string.confirm_cleardata));
    mBtnCancel.setOnClickListener(v -> {
      dismiss();
    });
    mBtnOk.setOnClickListener(v -> {
      onConfirmed();
      dismiss();
    });

  }

  /**
   * 监听点击确定的事件
   */
  public abstract void onConfirmed();

}
