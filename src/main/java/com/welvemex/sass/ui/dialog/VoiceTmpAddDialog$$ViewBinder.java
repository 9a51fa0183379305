/*
 * Binds a VoiceTmpAddDialog's two text fields and its cancel and confirm buttons. bind resolves
 * each id in the source, casts the view to the field type and assigns it. The returned unbinder
 * holds the dialog, and on its single permitted unbind call it nulls the same four fields.
 */
package com.welvemex.sass.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class VoiceTmpAddDialog$$ViewBinder<T extends VoiceTmpAddDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first through the overridable createUnbinder, so a subclass can substitute its own
    // unbinder; it is returned only after every view lookup has succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, when the id is absent, so the layout must contain
    // all four ids.
    view = finder.findRequiredView(source, R.id.edit_addvoicetmp_part1, "field 'mEditAddvoicetmpPart1'");
    target.mEditAddvoicetmpPart1 = (EditText) finder.castView(view, R.id.edit_addvoicetmp_part1, "field 'mEditAddvoicetmpPart1'");
    view = finder.findRequiredView(source, R.id.edit_addvoicetmp_part2, "field 'mEditAddvoicetmpPart2'");
    target.mEditAddvoicetmpPart2 = (EditText) finder.castView(view, R.id.edit_addvoicetmp_part2, "field 'mEditAddvoicetmpPart2'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VoiceTmpAddDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws, because target is nulled right after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEditAddvoicetmpPart1 = null;
      target.mEditAddvoicetmpPart2 = null;
      target.mBtnCancel = null;
      target.mBtnConfirm = null;
    }
  }
}
