/*
 * Connects an UpdateDialog to its three views and later releases them. bind looks up each view by
 * id in the given source, casts it to the field's declared type and stores it on the dialog. It
 * then returns an unbinder that holds the dialog until unbind clears those same fields.
 */
package com.welvemex.sass.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class UpdateDialog$$ViewBinder<T extends UpdateDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Built through the overridable createUnbinder, so a subclass can return its own InnerUnbinder
    // subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, if this id is absent from the source, so
    // each id here must exist in the dialog's content view.
    view = finder.findRequiredView(source, R.id.tv_update_remark, "field 'mTvUpdateRemark'");
    target.mTvUpdateRemark = (TextView) finder.castView(view, R.id.tv_update_remark, "field 'mTvUpdateRemark'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate'");
    target.mBtnUpdate = (Button) finder.castView(view, R.id.btn_update, "field 'mBtnUpdate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UpdateDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first release target is null, so a repeated call throws and each unbinder works
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvUpdateRemark = null;
      target.mBtnCancel = null;
      target.mBtnUpdate = null;
    }
  }
}
