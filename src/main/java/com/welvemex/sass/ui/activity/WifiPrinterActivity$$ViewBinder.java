/*
 * Looks up the seven views of the Wi-Fi printer screen in a given source and stores each one in
 * the matching field of a WifiPrinterActivity. It then returns an unbinder that later clears those
 * same fields. bind fetches each view as required and casts it to the field's declared type. The
 * returned InnerUnbinder keeps the target until unbind is called once; a second call throws.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class WifiPrinterActivity$$ViewBinder<T extends WifiPrinterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can supply its own,
    // and it is returned holding this same target.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id and then casts it to the field's type; the quoted text only
    // names the field in ButterKnife's error when the id is missing or the type does not match.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave'");
    target.mRelSave = finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    view = finder.findRequiredView(source, R.id.tv_wifi_state, "field 'mTvWifiState'");
    target.mTvWifiState = finder.castView(view, R.id.tv_wifi_state, "field 'mTvWifiState'");
    view = finder.findRequiredView(source, R.id.imgv_wifi_state, "field 'mImgvWifiState'");
    target.mImgvWifiState = finder.castView(view, R.id.imgv_wifi_state, "field 'mImgvWifiState'");
    view = finder.findRequiredView(source, R.id.rel_wifiprinter_conn, "field 'mRelWifiprinterConn'");
    target.mRelWifiprinterConn = finder.castView(view, R.id.rel_wifiprinter_conn, "field 'mRelWifiprinterConn'");
    view = finder.findRequiredView(source, R.id.tv_wifiprinter_conn_ads, "field 'mTvWifiprinterConnAds'");
    target.mTvWifiprinterConnAds = finder.castView(view, R.id.tv_wifiprinter_conn_ads, "field 'mTvWifiprinterConnAds'");
    return unbinder;
  }

  /**
   * Protected hook so subclasses of this binder can return a subclass of InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * The target reference is both what gets cleared and the flag for whether unbinding has already
   * happened.
   */
  protected static class InnerUnbinder<T extends WifiPrinterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call fails loudly instead of touching
      // a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the seven fields that bind set, so the unbinder no longer leaves views
     * referenced from the activity.
     */
    protected void unbind(T target) {
      target.mRelBack = null;
      target.mTvTitle = null;
      target.mRelSave = null;
      target.mTvWifiState = null;
      target.mImgvWifiState = null;
      target.mRelWifiprinterConn = null;
      target.mTvWifiprinterConnAds = null;
    }
  }
}
