/*
 * Connects the footer row's add area to its holder: bind finds fl_add in source, keeps it on the
 * unbinder and sends its debounced clicks to onAddClick, and unbind later removes that listener.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class PrintTagAdapter$FooterViewHolder$$ViewBinder<T extends PrintTagAdapter.FooterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fl_add, "method 'onAddClick'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only to guard against a second unbind. The footer has no bound fields, so
   * unbinding just clears the click listener on the add view.
   */
  protected static class InnerUnbinder<T extends PrintTagAdapter.FooterViewHolder> implements Unbinder {
    private T target;

    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      addView.setOnClickListener(null);
    }
  }
}
