/*
 * Binds the tag dialog's views: bind stores the edit text and the clear button on the dialog and
 * sends debounced clicks on clear, cancel and OK to onClearClick, onCancelClick and onOkClick. The
 * returned unbinder keeps the three clickable views so unbind can remove their listeners and null
 * the two dialog fields. Calling unbind a second time throws.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class PrintTagDailog$$ViewBinder<T extends PrintTagDailog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_tag, "field 'mEditTag'");
    target.mEditTag = (EditText) finder.castView(view, R.id.edit_tag, "field 'mEditTag'");
    // The clear button is both a field and a click target, so the same view is cast onto the
    // dialog and also kept on the unbinder.
    view = finder.findRequiredView(source, R.id.iBtn_clear, "field 'mIBtnClear' and method 'onClearClick'");
    target.mIBtnClear = (ImageButton) finder.castView(view, R.id.iBtn_clear, "field 'mIBtnClear'");
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick(v);
      }
    });
    // Cancel and OK have no dialog field. The unbinder holds them only so that their listeners can
    // be removed later.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrintTagDailog> implements Unbinder {
    private T target;

    View clearView;

    View cancelView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.mEditTag = null;

      clearView.setOnClickListener(null);
      target.mIBtnClear = null;

      cancelView.setOnClickListener(null);
      okView.setOnClickListener(null);
    }
  }
}
