/*
 * Looks up the three buttons of a SetupMorePopupWindow in the inflated source and assigns them to
 * its package-visible fields. It then returns an unbinder that clears them again. bind must run
 * before the popup wires its click listeners. findRequiredView fails on a missing id, so a layout
 * without any of these buttons fails during binding.
 */
package com.welvemex.sass.ui.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

/**
 *         类描述:设置和清空数据弹框
 */
public class SetupMorePopupWindow$$ViewBinder<T extends SetupMorePopupWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the target until unbind releases it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_setup, "field 'mBtnSetup'");
    target.mBtnSetup = finder.castView(view, R.id.btn_setup, "field 'mBtnSetup'");
    view = finder.findRequiredView(source, R.id.btn_cleardata, "field 'mBtnCleardata'");
    target.mBtnCleardata = finder.castView(view, R.id.btn_cleardata, "field 'mBtnCleardata'");
    view = finder.findRequiredView(source, R.id.btn_loginout, "field 'mBtnLoginout'");
    target.mBtnLoginout = finder.castView(view, R.id.btn_loginout, "field 'mBtnLoginout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SetupMorePopupWindow> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each unbinder works only once: the first call sets target to null, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the popup stops referencing its buttons.
     */
    protected void unbind(T target) {
      target.mBtnSetup = null;
      target.mBtnCleardata = null;
      target.mBtnLoginout = null;
    }
  }
}
