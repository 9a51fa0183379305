/*
 * Wires up AmountView's views and clicks. bind finds each required view in the source, casts it
 * into the target's field and attaches click listeners that forward to the target's handler
 * methods. The returned InnerUnbinder keeps the clickable views so that unbind can detach their
 * listeners and null the fields, and it can run only once.
 */
package com.welvemex.sass.base.newbase.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

// Generated code from Butter Knife. Do not modify!
public class AmountView$$ViewBinder<T extends AmountView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method; it is used for the error that a missing
    // view raises.
    view = finder.findRequiredView(source, R.id.icv_sub, "field 'mIcvSub' and method 'onSubClick'");
    target.mIcvSub = finder.castView(view, R.id.icv_sub, "field 'mIcvSub'");
    unbinder.viewSub = view;
    // The DebouncingOnClickListener wrapper drops rapid repeat clicks before it calls the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.icv_add, "field 'mIcvAdd' and method 'onAddClick'");
    target.mIcvAdd = finder.castView(view, R.id.icv_add, "field 'mIcvAdd'");
    unbinder.viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    // fl_amount gets only a click handler and no field, so only the unbinder holds its view.
    view = finder.findRequiredView(source, R.id.fl_amount, "method 'onAmountClick'");
    unbinder.viewAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AmountView> implements Unbinder {
    private T target;

    View viewSub;

    View viewAdd;

    View viewAmount;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners and fields in the same order that bind set them; it is called while the
     * target is still set.
     */
    protected void unbind(T target) {
      viewSub.setOnClickListener(null);
      target.mIcvSub = null;
      target.mTvAmount = null;
      viewAdd.setOnClickListener(null);
      target.mIcvAdd = null;
      viewAmount.setOnClickListener(null);
    }
  }
}
