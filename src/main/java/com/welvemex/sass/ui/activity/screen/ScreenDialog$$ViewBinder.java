/*
 * Connects a ScreenDialog to its layout. bind looks up the orientation label and the cancel and OK
 * buttons in source, stores the label in the dialog's field, and forwards button clicks to
 * onCancelClick and onOkClick through debouncing listeners. The returned InnerUnbinder keeps the
 * two button views so unbind can remove those listeners and clear the field.
 */
package com.welvemex.sass.ui.activity.screen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class ScreenDialog$$ViewBinder<T extends com.welvemex.sass.ui.activity.screen.ScreenDialog>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails when the id is not in the layout; the description string names
        // the member in that error.
        view = finder.findRequiredView(source, R.id.tv_oritation, "field 'mTvOritation'");
        target.mTvOritation = finder.castView(view, R.id.tv_oritation, "field 'mTvOritation'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCancelClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
        unbinder.okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onOkClick(p0);
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.welvemex.sass.ui.activity.screen.ScreenDialog>
            implements Unbinder {
        private T target;

        View cancelView;
        View okView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once: target is set to null afterwards, so a second call throws
         * IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTvOritation = null;

            cancelView.setOnClickListener(null);
            okView.setOnClickListener(null);
        }
    }
}
