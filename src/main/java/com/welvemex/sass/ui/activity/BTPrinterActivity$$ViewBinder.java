/*
 * Binds the Bluetooth printer screen. It looks up eight views by id in the source, checks each
 * against its field's type, and stores them on the activity. Unlike the large-picture binder it
 * attaches no listeners, so the unbinder keeps only the target; the activity wires its own clicks
 * after binding. unbind nulls every field, and a second call throws because the target reference
 * is already cleared.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.widget.SassListView;
import com.welvemex.sass.ui.widget.ToggleButton;

public class BTPrinterActivity$$ViewBinder<T extends BTPrinterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error raised when a required view is missing from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = (RelativeLayout) finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave'");
    target.mRelSave = (RelativeLayout) finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    view = (View) finder.findRequiredView(source, R.id.toggleBtn_bt_state, "field 'mToggleBtnBtState'");
    // ToggleButton and SassListView are the app's own widget classes, so castView fails if the
    // layout puts a different view type under these ids.
    target.mToggleBtnBtState = (ToggleButton) finder.castView(view, R.id.toggleBtn_bt_state, "field 'mToggleBtnBtState'");
    view = (View) finder.findRequiredView(source, R.id.lv_bonded, "field 'mLvBonded'");
    target.mLvBonded = (SassListView) finder.castView(view, R.id.lv_bonded, "field 'mLvBonded'");
    view = (View) finder.findRequiredView(source, R.id.lv_unbonded, "field 'mLvUnbonded'");
    target.mLvUnbonded = (SassListView) finder.castView(view, R.id.lv_unbonded, "field 'mLvUnbonded'");
    view = (View) finder.findRequiredView(source, R.id.rel_search, "field 'mRelSearch'");
    target.mRelSearch = (RelativeLayout) finder.castView(view, R.id.rel_search, "field 'mRelSearch'");
    view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.mPbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BTPrinterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks this unbinder as already used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared. bind set no listeners, so the listeners the activity attached in
     * initEvent stay on the views.
     */
    protected void unbind(T target) {
      target.mRelBack = null;
      target.mTvTitle = null;
      target.mRelSave = null;
      target.mToggleBtnBtState = null;
      target.mLvBonded = null;
      target.mLvUnbonded = null;
      target.mRelSearch = null;
      target.mPbLoading = null;
    }
  }
}
