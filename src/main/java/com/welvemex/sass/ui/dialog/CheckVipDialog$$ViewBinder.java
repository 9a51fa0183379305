/*
 * Binds CheckVipDialog's six view fields to views looked up by id in the given source, and returns
 * an unbinder that clears them again. For each id, bind calls findRequiredView, which fails when
 * the layout lacks that id, and then casts the view to the field's type. The returned
 * InnerUnbinder holds the target until unbind is called once. It then sets every bound field to
 * null and drops the target, so a second unbind throws.
 */
package com.welvemex.sass.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class CheckVipDialog$$ViewBinder<T extends CheckVipDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of calls looks up a view and then casts it. The quoted field name only shows up in
    // the failure message, when the id is absent or the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'mBtCancel'");
    target.mBtCancel = finder.castView(view, R.id.bt_cancel, "field 'mBtCancel'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'mBtOk'");
    target.mBtOk = finder.castView(view, R.id.bt_ok, "field 'mBtOk'");
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mEditMobile'");
    target.mEditMobile = finder.castView(view, R.id.edit_mobile, "field 'mEditMobile'");
    view = finder.findRequiredView(source, R.id.rel_err, "field 'mRelErr'");
    target.mRelErr = finder.castView(view, R.id.rel_err, "field 'mRelErr'");
    view = finder.findRequiredView(source, R.id.tv_errmsg, "field 'mTvErrmsg'");
    target.mTvErrmsg = finder.castView(view, R.id.tv_errmsg, "field 'mTvErrmsg'");
    view = finder.findRequiredView(source, R.id.lin_root, "field 'mLinRoot'");
    target.mLinRoot = finder.castView(view, R.id.lin_root, "field 'mLinRoot'");
    return unbinder;
  }

  /** Creates the unbinder for the target. Override to return subclasses of {@link InnerUnbinder} to customize unbinders for Finder subclasses. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CheckVipDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Fields are cleared before the target is dropped, so a subclass that overrides unbind(T)
      // still receives the live target.
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mBtCancel = null;
      target.mBtOk = null;
      target.mEditMobile = null;
      target.mRelErr = null;
      target.mTvErrmsg = null;
      target.mLinRoot = null;
    }
  }
}
