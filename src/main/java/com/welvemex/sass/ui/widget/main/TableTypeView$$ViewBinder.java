/*
 * Finds the table-type view's tab strip by id in the given source, stores it in the target and
 * returns an unbinder that later nulls it. The unbinder drops its target after the first unbind.
 */
package com.welvemex.sass.ui.widget.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.widget.SlidingTabLayout;

public class TableTypeView$$ViewBinder<T extends TableTypeView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tl_tab, "field 'mTlTab'");
    target.mTlTab = (SlidingTabLayout) finder.castView(view, R.id.tl_tab, "field 'mTlTab'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TableTypeView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Null here means the field was already cleared, so a second unbind is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the strip field releases the view; the pager it was attached to is not touched.
      target.mTlTab = null;
    }
  }
}
