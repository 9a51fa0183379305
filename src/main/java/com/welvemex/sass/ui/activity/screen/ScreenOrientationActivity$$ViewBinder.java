/*
 * Connects a ScreenOrientationActivity to its layout. bind looks up four required views, stores
 * each in the matching activity field, and attaches debouncing click listeners to the portrait and
 * landscape rows that call onPortraitCLick and onLandscanpeCLick. The InnerUnbinder it returns
 * keeps those two rows so unbind can detach their listeners, and it also nulls all four fields.
 * The fields and handlers must stay reachable from this package because the binder assigns and
 * calls them directly.
 */
package com.welvemex.sass.ui.activity.screen;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class ScreenOrientationActivity$$ViewBinder
        <T extends com.welvemex.sass.ui.activity.screen.ScreenOrientationActivity> implements
        ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.gl_h_center, "field 'mGlHCenter'");
        target.mGlHCenter = finder.castView(view, R.id.gl_h_center, "field 'mGlHCenter'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // One lookup serves both the field and the click handler; the description names both so a
        // missing id reports each member.
        view = finder.findRequiredView(source, R.id.ll_portrait,
                "field 'mLlPortrait' and method 'onPortraitCLick'");
        target.mLlPortrait = finder.castView(view, R.id.ll_portrait, "field 'mLlPortrait'");
        unbinder.portraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPortraitCLick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_landscape,
                "field 'mLlLandscape' and method 'onLandscanpeCLick'");
        target.mLlLandscape = finder.castView(view, R.id.ll_landscape, "field 'mLlLandscape'");
        // The row is kept on the unbinder because the activity field is nulled during unbind and
        // could not be used to detach the listener.
        unbinder.landscapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLandscanpeCLick(p0);
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.welvemex.sass.ui.activity.screen.ScreenOrientationActivity>
            implements Unbinder {
        private T target;
        View portraitView;
        View landscapeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding works once: target is nulled after the first call, so a repeat throws
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mGlHCenter = null;
            target.mTvTitle = null;

            portraitView.setOnClickListener(null);
            target.mLlPortrait = null;

            landscapeView.setOnClickListener(null);
            target.mLlLandscape = null;
        }
    }
}
