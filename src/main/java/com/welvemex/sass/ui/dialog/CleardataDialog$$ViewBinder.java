/*
 * Binds CleardataDialog's content text and its two buttons by id from the given source, and
 * returns an unbinder that sets those three fields back to null. A missing id or a mismatched view
 * type fails during bind, with the quoted field name in the message. The unbinder works once:
 * after clearing the fields it forgets the target, and a repeated unbind throws
 * IllegalStateException.
 */
package com.welvemex.sass.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class CleardataDialog$$ViewBinder<T extends CleardataDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    return unbinder;
  }

  /** Creates the unbinder for the target. Override to return subclasses of {@link InnerUnbinder} to customize unbinders for Finder subclasses. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CleardataDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      // Dropping the target is what makes a later unbind call throw instead of clearing the fields
      // again.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTvContent = null;
      target.mBtnCancel = null;
      target.mBtnOk = null;
    }
  }
}
