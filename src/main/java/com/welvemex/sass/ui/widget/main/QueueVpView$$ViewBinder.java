/*
 * Fills a queue view's pager field by id from the given source and hands back an unbinder that
 * sets it back to null. Each unbinder releases its target once, and calling unbind again throws.
 */
package com.welvemex.sass.ui.widget.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class QueueVpView$$ViewBinder<T extends QueueVpView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.vp_queues, "field 'mVpQueues'");
    target.mVpQueues = (ViewPager) finder.castView(view, R.id.vp_queues, "field 'mVpQueues'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QueueVpView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so repeat calls fail loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the pager field is touched; the fragments it hosts are left alone.
      target.mVpQueues = null;
    }
  }
}
