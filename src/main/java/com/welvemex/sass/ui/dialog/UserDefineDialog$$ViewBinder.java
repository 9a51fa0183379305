/*
 * Attaches a UserDefineDialog to the six views of its layout: the phone field, the two counter
 * icons, the count text and the two buttons. bind finds each required view by id in the source,
 * casts it to the declared field type and assigns it, in the same order as the fields. The
 * returned unbinder keeps the dialog and nulls all six fields once.
 */
package com.welvemex.sass.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class UserDefineDialog$$ViewBinder<T extends UserDefineDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If any of these ids is missing, findRequiredView throws with the quoted field name, so bind
    // stops partway with the earlier fields already set.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = (EditText) finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.iv_num_dec, "field 'mIvNumDec'");
    target.mIvNumDec = (ImageView) finder.castView(view, R.id.iv_num_dec, "field 'mIvNumDec'");
    view = finder.findRequiredView(source, R.id.tv_dinning_num, "field 'mTvDinningNum'");
    target.mTvDinningNum = (TextView) finder.castView(view, R.id.tv_dinning_num, "field 'mTvDinningNum'");
    view = finder.findRequiredView(source, R.id.iv_num_inc, "field 'mIvNumInc'");
    target.mIvNumInc = (ImageView) finder.castView(view, R.id.iv_num_inc, "field 'mIvNumInc'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass can return an InnerUnbinder subtype that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserDefineDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double release: after the first call target is null, so a repeat throws
      // IllegalStateException instead of touching a cleared dialog.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list every field that bind assigns; a field left out here would keep its view reachable
     * after unbinding.
     */
    protected void unbind(T target) {
      target.mEditPhone = null;
      target.mIvNumDec = null;
      target.mTvDinningNum = null;
      target.mIvNumInc = null;
      target.mBtnCancel = null;
      target.mBtnOk = null;
    }
  }
}
