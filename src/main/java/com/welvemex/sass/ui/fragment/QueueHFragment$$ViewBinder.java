/*
 * Binds the single list view of this queue page onto the fragment's field. No listeners are
 * attached, so the unbinder only nulls that field. Bind must happen before unbind, and unbind may
 * run only once.
 */
package com.welvemex.sass.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class QueueHFragment$$ViewBinder<T extends QueueHFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    QueueHFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is missing from the layout, so
    // mRvQueueH is non-null after bind.
    view = finder.findRequiredView(source, R.id.rv_queue_h, "field 'mRvQueueH'");
    target.mRvQueueH = finder.castView(view, R.id.rv_queue_h, "field 'mRvQueueH'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply a different unbinder.
   */
  protected QueueHFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QueueHFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QueueHFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a repeated unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRvQueueH = null;
    }
  }
}
