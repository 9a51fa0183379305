/*
 * Wires a MainTitleView to its inflated layout: bind looks up ten required views by id, casts each
 * into the target's fields, and attaches click listeners that route four of them to the target's
 * onClick. The returned InnerUnbinder keeps those four clicked views so that unbind can detach
 * their listeners and null every field. An unbinder works once and throws if called again.
 */
package com.welvemex.sass.ui.widget.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class MainTitleView$$ViewBinder<T extends MainTitleView> implements ViewBinder<T> {
    /**
     * findRequiredView throws if the id is absent and castView throws if the view is not the
     * declared type; the description strings name the field in those errors. A failure partway
     * leaves the fields assigned before it in place.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_shopname, "field 'mTvShopname'");
        target.mTvShopname = (TextView) finder.castView(view, R.id.tv_shopname, "field 'mTvShopname'");
        view = finder.findRequiredView(source, R.id.tv_moshi, "field 'mTvMoshi'");
        target.mTvMoshi = (TextView) finder.castView(view, R.id.tv_moshi, "field 'mTvMoshi'");
        view = finder.findRequiredView(source, R.id.chk_vip, "field 'mChkVip' and method 'onClick'");
        target.mChkVip = (CheckBox) finder.castView(view, R.id.chk_vip, "field 'mChkVip'");
        // The clickable view is saved in the unbinder before its listener is set, so unbind can
        // clear the listener through this reference rather than through the target's field.
        unbinder.chkVipView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to the
        // target's single onClick, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_vip, "field 'mRelVip'");
        target.mRelVip = (RelativeLayout) finder.castView(view, R.id.rel_vip, "field 'mRelVip'");
        view = finder.findRequiredView(source, R.id.iv_wifi, "field 'mIvWifi'");
        target.mIvWifi = (ImageView) finder.castView(view, R.id.iv_wifi, "field 'mIvWifi'");
        view = finder.findRequiredView(source, R.id.rel_wifi, "field 'mRelWifi' and method 'onClick'");
        target.mRelWifi = (RelativeLayout) finder.castView(view, R.id.rel_wifi, "field 'mRelWifi'");
        unbinder.relWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_printer, "field 'mIvPrinter'");
        target.mIvPrinter = (ImageView) finder.castView(view, R.id.iv_printer, "field 'mIvPrinter'");
        view = finder.findRequiredView(source, R.id.rel_printer, "field 'mRelPrinter' and method 'onClick'");
        target.mRelPrinter = (RelativeLayout) finder.castView(view, R.id.rel_printer, "field 'mRelPrinter'");
        unbinder.relPrinterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
        target.mIvMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        view = finder.findRequiredView(source, R.id.rel_setup, "field 'mRelSetup' and method 'onClick'");
        target.mRelSetup = (RelativeLayout) finder.castView(view, R.id.rel_setup, "field 'mRelSetup'");
        unbinder.relSetupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Factory hook that lets a subclass binder supply its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind; the four view fields are package-visible so bind can fill
     * them.
     */
    protected static class InnerUnbinder<T extends MainTitleView> implements Unbinder {
        private T target;

        View chkVipView;

        View relWifiView;

        View relPrinterView;

        View relSetupView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // The target is nulled after the first unbind, so a second call fails here instead of
            // touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * The four listeners are removed through the saved views because each anonymous listener
         * holds a reference to the target; every bound field is then nulled.
         */
        protected void unbind(T target) {
            target.mTvShopname = null;
            target.mTvMoshi = null;
            chkVipView.setOnClickListener(null);
            target.mChkVip = null;
            target.mRelVip = null;
            target.mIvWifi = null;
            relWifiView.setOnClickListener(null);
            target.mRelWifi = null;
            target.mIvPrinter = null;
            relPrinterView.setOnClickListener(null);
            target.mRelPrinter = null;
            target.mIvMore = null;
            relSetupView.setOnClickListener(null);
            target.mRelSetup = null;
        }
    }
}
