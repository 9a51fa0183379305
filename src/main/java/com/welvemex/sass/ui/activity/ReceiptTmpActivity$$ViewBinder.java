/*
 * Binds the six view fields of the receipt template screen by resource ID and clears them again
 * later. bind looks up each required view in the given source, casts it to the field's declared
 * type and stores it on the target, then returns an unbinder holding that target. unbind nulls the
 * same six fields once and refuses a second call.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.widget.SassListView;
import com.welvemex.sass.ui.widget.ToggleButton;

public class ReceiptTmpActivity$$ViewBinder<T extends ReceiptTmpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory so that a subclass can return one that also
    // clears fields it adds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in failure messages. A missing rel_back view stops
    // binding here, before any later field is assigned.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = (RelativeLayout) finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave'");
    target.mRelSave = (RelativeLayout) finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    view = finder.findRequiredView(source, R.id.lv_receipt, "field 'mLvReceipt'");
    target.mLvReceipt = (SassListView) finder.castView(view, R.id.lv_receipt, "field 'mLvReceipt'");
    view = finder.findRequiredView(source, R.id.btn_receipt_add, "field 'mBtnReceiptAdd'");
    target.mBtnReceiptAdd = (Button) finder.castView(view, R.id.btn_receipt_add, "field 'mBtnReceiptAdd'");
    view = finder.findRequiredView(source, R.id.toggle_print_qrcode, "field 'mTogglePrintQrcode'");
    target.mTogglePrintQrcode = (ToggleButton) finder.castView(view, R.id.toggle_print_qrcode, "field 'mTogglePrintQrcode'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReceiptTmpActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigns, so the two lists must be kept in step when a
     * binding is added or removed.
     */
    protected void unbind(T target) {
      target.mRelBack = null;
      target.mTvTitle = null;
      target.mRelSave = null;
      target.mLvReceipt = null;
      target.mBtnReceiptAdd = null;
      target.mTogglePrintQrcode = null;
    }
  }
}
