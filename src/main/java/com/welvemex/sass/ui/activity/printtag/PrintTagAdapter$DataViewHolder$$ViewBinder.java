/*
 * Wires a data row's views to its holder: bind looks up the tag text view and the edit and delete
 * buttons in source, stores the text view on the holder, and sends button clicks to the holder's
 * onEditClick and onDelClick through debounced listeners. The returned unbinder keeps both buttons
 * so that unbind can detach their listeners and clear the holder's field.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class PrintTagAdapter$DataViewHolder$$ViewBinder<T extends PrintTagAdapter.DataViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    // findRequiredView fails when the id is absent, so every data row layout must contain btn_edit
    // and btn_del. The button is kept on the unbinder because the holder has no field for it.
    view = finder.findRequiredView(source, R.id.btn_edit, "method 'onEditClick'");
    unbinder.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "method 'onDelClick'");
    unbinder.delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until the first unbind; the nulling in unbind() is what makes a second
   * call throw.
   */
  protected static class InnerUnbinder<T extends PrintTagAdapter.DataViewHolder> implements Unbinder {
    private T target;

    View editView;

    View delView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      // The field is cleared before the listeners are removed; no ordering between these steps is
      // required.
      target.mTvTag = null;

      editView.setOnClickListener(null);
      delView.setOnClickListener(null);
    }
  }
}
