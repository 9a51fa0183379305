/*
 * Binds the queue page's list and its add-reserve button from the layout source onto the
 * fragment's fields. It also routes button clicks to the fragment's onClick. The returned unbinder
 * later clears those fields and detaches the click listener, so bind must run before unbind.
 */
package com.welvemex.sass.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class QueueFragment$$ViewBinder<T extends QueueFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    QueueFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent, so both fields
    // are non-null after bind.
    view = finder.findRequiredView(source, R.id.rv_queue, "field 'mRvQueue'");
    target.mRvQueue = finder.castView(view, R.id.rv_queue, "field 'mRvQueue'");
    view = finder.findRequiredView(source, R.id.rel_add_vip, "field 'mRelAddVip' and method 'onClick'");
    target.mRelAddVip = finder.castView(view, R.id.rel_add_vip, "field 'mRelAddVip'");
    // The button view is kept on the unbinder so unbind can remove its listener without going
    // through the fragment's field.
    unbinder.relAddVipView = view;
    // The Butter Knife debouncing listener filters out rapid repeat taps, so one burst of taps
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder subclass.
   */
  protected QueueFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QueueFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QueueFragment> implements Unbinder {
    private T target;

    View relAddVipView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRvQueue = null;
      relAddVipView.setOnClickListener(null);
      target.mRelAddVip = null;
    }
  }
}
