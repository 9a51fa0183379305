/*
 * Looks up six views for ReceiptModActivity: the back and save areas, the title, the editor and
 * two radio buttons. It stores them in the activity's fields and returns an unbinder that sets the
 * same fields back to null. bind and unbind must stay in step, so every field assigned in bind is
 * cleared in unbind, and unbind works only once.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class ReceiptModActivity$$ViewBinder<T extends ReceiptModActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first but returned only after all six lookups succeed; a missing or wrongly typed
    // view ends bind with the finder's exception.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave'");
    target.mRelSave = finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'mRb1'");
    target.mRb1 = finder.castView(view, R.id.rb1, "field 'mRb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'mRb2'");
    target.mRb2 = finder.castView(view, R.id.rb2, "field 'mRb2'");
    return unbinder;
  }

  /**
   * Overridable hook for an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReceiptModActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the six fields that bind set, dropping the activity's references to its views.
     */
    protected void unbind(T target) {
      target.mRelBack = null;
      target.mTvTitle = null;
      target.mRelSave = null;
      target.mEditContent = null;
      target.mRb1 = null;
      target.mRb2 = null;
    }
  }
}
