/*
 * Connects PrintTempActivity's views and click handlers to a layout source and later disconnects
 * them. bind looks up each required view by id and casts it into the matching activity field. For
 * the three clickable views it also stores the view on the unbinder and attaches a debouncing
 * listener that forwards to an activity method. The returned unbinder clears those fields and
 * listeners again, and refuses a second call.
 */
package com.welvemex.sass.ui.activity.temp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.base.newbase.ui.view.ItemCheckView;

public class PrintTempActivity$$ViewBinder<T extends PrintTempActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_logo, "field 'mTvLogo'");
    target.mTvLogo = finder.castView(view, R.id.tv_logo, "field 'mTvLogo'");
    // The description names both the field and the click method because this one view serves both,
    // and Butterknife puts it in the error it raises when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onSaveClick'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    // Kept here so that unbind can remove the listener after the target's field has been cleared.
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_shop_name, "field 'mEditShopName'");
    target.mEditShopName = finder.castView(view, R.id.edit_shop_name, "field 'mEditShopName'");
    view = finder.findRequiredView(source, R.id.edit_tip, "field 'mEditTip'");
    target.mEditTip = finder.castView(view, R.id.edit_tip, "field 'mEditTip'");
    view = finder.findRequiredView(source, R.id.edit_support, "field 'mEditSupport'");
    target.mEditSupport = finder.castView(view, R.id.edit_support, "field 'mEditSupport'");
    view = finder.findRequiredView(source, R.id.icv_qrcode_toggle, "field 'mIcvQrcodeToggle' and method 'onQrcodeClick'");
    target.mIcvQrcodeToggle = finder.castView(view, R.id.icv_qrcode_toggle, "field 'mIcvQrcodeToggle'");
    unbinder.qrcodeToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrcodeClick(p0);
      }
    });
    // This id has no field on the activity, only a click handler, so the unbinder's reference is
    // the only one kept.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onBackClick'");
    unbinder.titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrintTempActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View qrcodeToggleView;

    View titleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call always throws instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches all three listeners through the views stored during
     * bind; the back icon can only be reached that way.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvLogo = null;
      titleRightView.setOnClickListener(null);
      target.mTvTitleRight = null;
      target.mEditShopName = null;
      target.mEditTip = null;
      target.mEditSupport = null;
      qrcodeToggleView.setOnClickListener(null);
      target.mIcvQrcodeToggle = null;
      titleLeftView.setOnClickListener(null);
    }
  }
}
