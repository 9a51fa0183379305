/*
 * Binds the nine view fields of CusInfoDialog to views found by id in the dialog's content, and
 * returns an unbinder that clears those same fields. bind must run after the layout is set,
 * because every lookup is required. Each returned unbinder may be used only once.
 */
package com.welvemex.sass.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.activity.printtag.ServiceTagView;

public class CusInfoDialog$$ViewBinder<T extends CusInfoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target so it can later clear the fields set
    // below. Subclasses can supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and castView fails if the view is
    // not of the field's type. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.iv_num_dec, "field 'mIvNumDec'");
    target.mIvNumDec = finder.castView(view, R.id.iv_num_dec, "field 'mIvNumDec'");
    view = finder.findRequiredView(source, R.id.tv_dinning_num, "field 'mTvDinningNum'");
    target.mTvDinningNum = finder.castView(view, R.id.tv_dinning_num, "field 'mTvDinningNum'");
    view = finder.findRequiredView(source, R.id.iv_num_inc, "field 'mIvNumInc'");
    target.mIvNumInc = finder.castView(view, R.id.iv_num_inc, "field 'mIvNumInc'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    view = finder.findRequiredView(source, R.id.lin_root, "field 'mLinRoot'");
    target.mLinRoot = finder.castView(view, R.id.lin_root, "field 'mLinRoot'");
    view = finder.findRequiredView(source, R.id.view_tag, "field 'mViewTag'");
    target.mViewTag = finder.castView(view, R.id.view_tag, "field 'mViewTag'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until unbind, so clearing the reference makes a second call detectable.
   */
  protected static class InnerUnbinder<T extends CusInfoDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws rather than silently doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields set in bind, so the dialog no longer refers to its views.
     */
    protected void unbind(T target) {
      target.mEditPhone = null;
      target.mIvNumDec = null;
      target.mTvDinningNum = null;
      target.mIvNumInc = null;
      target.mBtnCancel = null;
      target.mBtnOk = null;
      target.mTvPhoneNum = null;
      target.mLinRoot = null;
      target.mViewTag = null;
    }
  }
}
