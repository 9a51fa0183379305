/*
 * Binds HelpTipDialog's five view fields to views found by id in the dialog's content, and returns
 * an unbinder that nulls them again. A second unbind throws.
 */
package com.welvemex.sass.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class HelpTipDialog$$ViewBinder<T extends HelpTipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a missing id fails the whole bind; castView also fails on a view
    // of the wrong type.
    view = finder.findRequiredView(source, R.id.tv_update_remark, "field 'mTvUpdateRemark'");
    target.mTvUpdateRemark = finder.castView(view, R.id.tv_update_remark, "field 'mTvUpdateRemark'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate'");
    target.mBtnUpdate = finder.castView(view, R.id.btn_update, "field 'mBtnUpdate'");
    view = finder.findRequiredView(source, R.id.tv_update_title, "field 'mTvUpdateTitle'");
    target.mTvUpdateTitle = finder.castView(view, R.id.tv_update_title, "field 'mTvUpdateTitle'");
    // mLine3 is a plain View, so the found view is assigned directly with no cast check.
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until the first unbind, so a repeated call is caught by the null check.
   */
  protected static class InnerUnbinder<T extends HelpTipDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clears the same five fields that bind sets, dropping the dialog's hold on its views.
     */
    protected void unbind(T target) {
      target.mTvUpdateRemark = null;
      target.mBtnCancel = null;
      target.mBtnUpdate = null;
      target.mTvUpdateTitle = null;
      target.mLine3 = null;
    }
  }
}
