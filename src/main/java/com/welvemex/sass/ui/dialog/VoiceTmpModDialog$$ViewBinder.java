/*
 * Fills the six view fields of a VoiceTmpModDialog from a layout source and returns an unbinder
 * that later sets those same fields back to null, once only.
 */
package com.welvemex.sass.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class VoiceTmpModDialog$$ViewBinder<T extends VoiceTmpModDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target from the start, so it can clear the fields that the following
    // lines assign.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup uses ButterKnife's required variant, which fails when the id is absent from the
    // source; the quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.edit_addvoicetmp_part1, "field 'mEditAddvoicetmpPart1'");
    // castView converts the found View to the field's declared type, such as EditText or Button.
    target.mEditAddvoicetmpPart1 = finder.castView(view, R.id.edit_addvoicetmp_part1, "field 'mEditAddvoicetmpPart1'");
    view = finder.findRequiredView(source, R.id.edit_addvoicetmp_part2, "field 'mEditAddvoicetmpPart2'");
    target.mEditAddvoicetmpPart2 = finder.castView(view, R.id.edit_addvoicetmp_part2, "field 'mEditAddvoicetmpPart2'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'mBtnDel'");
    target.mBtnDel = finder.castView(view, R.id.btn_del, "field 'mBtnDel'");
    view = finder.findRequiredView(source, R.id.tv_speak, "field 'mTvSpeak'");
    target.mTvSpeak = finder.castView(view, R.id.tv_speak, "field 'mTvSpeak'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VoiceTmpModDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can clear the fields
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields cleared here match the six assigned in bind.
     */
    protected void unbind(T target) {
      target.mEditAddvoicetmpPart1 = null;
      target.mEditAddvoicetmpPart2 = null;
      target.mBtnConfirm = null;
      target.mBtnCancel = null;
      target.mBtnDel = null;
      target.mTvSpeak = null;
    }
  }
}
