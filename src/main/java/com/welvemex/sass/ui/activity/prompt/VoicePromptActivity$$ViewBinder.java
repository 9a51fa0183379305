/*
 * Attaches the views of a VoicePromptActivity to its fields and wires four click handlers, then
 * returns an unbinder that undoes both. bind looks up each required view by id through the Finder
 * and casts it into the matching target field. For each clickable view, it stores the view on the
 * unbinder and sets a debouncing listener that forwards the click to the activity's handler. The
 * unbinder holds the target and those four views so that unbind can detach the listeners and null
 * the fields, and it can be used only once.
 */
package com.welvemex.sass.ui.activity.prompt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.base.newbase.ui.view.AmountView;
import com.welvemex.sass.base.newbase.ui.view.ItemCheckView;

public class VoicePromptActivity$$ViewBinder<T extends VoicePromptActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be recorded on it
        // as soon as it is found; createUnbinder is the protected hook a subclass can override to
        // supply its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout,
        // and the quoted description names the field in that failure.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onSaveClick'");
        target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
        // The view is kept on the unbinder because unbind must later clear its listener, and
        // unbind reaches these views only through these fields.
        unbinder.view2131558892 = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so one double tap does not call
        // onSaveClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_min, "field 'mEditMinute'");
        target.mEditMinute = finder.castView(view, R.id.edit_min, "field 'mEditMinute'");
        view = finder.findRequiredView(source, R.id.edit_second, "field 'mEditSecond'");
        target.mEditSecond = finder.castView(view, R.id.edit_second, "field 'mEditSecond'");
        view = finder.findRequiredView(source, R.id.v_repeat, "field 'mVRepeat'");
        target.mVRepeat = finder.castView(view, R.id.v_repeat, "field 'mVRepeat'");
        view = finder.findRequiredView(source, R.id.icv_auto_play, "field 'mIcvAutoPlay' and method 'onAutoPlayClick'");
        target.mIcvAutoPlay = finder.castView(view, R.id.icv_auto_play, "field 'mIcvAutoPlay'");
        unbinder.view2131558713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAutoPlayClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rg_style, "field 'mRgStyle'");
        target.mRgStyle = finder.castView(view, R.id.rg_style, "field 'mRgStyle'");
        view = finder.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting'");
        target.mLlSetting = finder.castView(view, R.id.ll_setting, "field 'mLlSetting'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        view = finder.findRequiredView(source, R.id.rv_files, "field 'mRvFiles'");
        target.mRvFiles = finder.castView(view, R.id.rv_files, "field 'mRvFiles'");
        view = finder.findRequiredView(source, R.id.tv_check_download, "field 'mBtnCheckDownload' and method 'onCheckDownloadClick'");
        target.mBtnCheckDownload = finder.castView(view, R.id.tv_check_download, "field 'mBtnCheckDownload'");
        unbinder.view2131558712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckDownloadClick(p0);
            }
        });
        // Only a click binding: the activity has no field for the back icon, so this view stays
        // reachable afterwards solely through the unbinder.
        view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onBackClick'");
        unbinder.view2131558890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds what bind touched so the bindings can be reversed; target doubles as the "still bound"
     * flag.
     */
    protected static class InnerUnbinder<T extends VoicePromptActivity> implements Unbinder {
        /**
         * Non-null until the first unbind, then null for good.
         */
        private T target;

        View view2131558892;

        View view2131558713;

        View view2131558712;

        View view2131558890;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws rather than silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropped only after the fields are cleared, so the protected unbind(T) still receives
            // a live target.
            target = null;
        }

        /**
         * Nulls every bound field and removes the listener from each of the four stored views, in
         * binding order; a subclass can extend this to clear extra bindings.
         */
        protected void unbind(T target) {
            target.mTvTitle = null;
            view2131558892.setOnClickListener(null);
            target.mTvTitleRight = null;
            target.mEditMinute = null;
            target.mEditSecond = null;
            target.mVRepeat = null;
            view2131558713.setOnClickListener(null);
            target.mIcvAutoPlay = null;
            target.mRgStyle = null;
            target.mLlSetting = null;
            target.mTvTip = null;
            target.mRvFiles = null;
            view2131558712.setOnClickListener(null);
            target.mBtnCheckDownload = null;
            view2131558890.setOnClickListener(null);
        }
    }
}
