/*
 * Binds the four view fields of the WIFI printer dialog from a view source and returns an unbinder
 * that later clears them. bind looks up each id through the Finder, casts the view into the
 * matching field on the target, and hands back an InnerUnbinder that holds the target. Calling
 * unbind once nulls all four fields and drops the held target, and a second call throws.
 */
package com.welvemex.sass.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class Conn2WIFIPrinterDialog$$ViewBinder<T extends Conn2WIFIPrinterDialog> implements ViewBinder<T>
{

    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.edit_wifiprinter_conn_ads, "field 'mEditWifiprinterConnAds'");
        target.mEditWifiprinterConnAds = finder.castView(view, R.id.edit_wifiprinter_conn_ads, "field 'mEditWifiprinterConnAds'");
        view = finder.findRequiredView(source, R.id.tv_wifiprinter_tip, "field 'mTvWifiprinterTip'");
        target.mTvWifiprinterTip = finder.castView(view, R.id.tv_wifiprinter_tip, "field 'mTvWifiprinterTip'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
        target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
        target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        return unbinder;
    }

    /**
     * Protected factory so a subclass of this binder can return its own InnerUnbinder, for example
     * one that also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends Conn2WIFIPrinterDialog> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // A null target means the bindings were already cleared, so unbind succeeds only once
            // per bind.
            if (target == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // Dropping the reference releases the dialog and arms the repeated-call check above.
            target = null;
        }

        protected void unbind(T target)
        {
            target.mEditWifiprinterConnAds = null;
            target.mTvWifiprinterTip = null;
            target.mBtnCancel = null;
            target.mBtnConfirm = null;
        }
    }
}
