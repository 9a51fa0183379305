/*
 * Binds six view fields of ConfirmTVDevicePopup (device list, cancel and OK buttons, root frame,
 * container and tip text) from the source, and returns an InnerUnbinder that nulls the same six
 * fields.
 */
package com.welvemex.sass.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class ConfirmTVDevicePopup$$ViewBinder<T extends ConfirmTVDevicePopup> implements ViewBinder<T> {

  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout missing any of these ids fails during bind, and each
    // cast uses the field's declared type.
    view = finder.findRequiredView(source, R.id.lv_devices, "field 'mLvDevices'");
    target.mLvDevices = finder.castView(view, R.id.lv_devices, "field 'mLvDevices'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view = finder.findRequiredView(source, R.id.fra_root, "field 'mFraRoot'");
    target.mFraRoot = finder.castView(view, R.id.fra_root, "field 'mFraRoot'");
    view = finder.findRequiredView(source, R.id.lin_container, "field 'mLinContainer'");
    target.mLinContainer = finder.castView(view, R.id.lin_container, "field 'mLinContainer'");
    view = finder.findRequiredView(source, R.id.tv_tip_msg, "field 'mTvTipMsg'");
    target.mTvTipMsg = finder.castView(view, R.id.tv_tip_msg, "field 'mTvTipMsg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ConfirmTVDevicePopup> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      // target is cleared after the first unbind, so calling it again raises
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook; keep its field list in step with bind so every bound view is released.
     */
    protected void unbind(T target) {
      target.mLvDevices = null;
      target.mBtnCancel = null;
      target.mBtnOk = null;
      target.mFraRoot = null;
      target.mLinContainer = null;
      target.mTvTipMsg = null;
    }
  }
}
