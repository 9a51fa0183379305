/*
 * Wires the picker activity to its layout. It looks up the grid, title, save label and count views
 * by id and assigns them to the activity's fields. Clicks on the save, back and send areas are
 * routed to the activity's onClick. The returned unbinder keeps the three clickable views so
 * unbind can detach their listeners and clear the fields; it can be used once.
 */
package com.welvemex.sass.tmp.choosefile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class ChooseFileActivity$$ViewBinder<T extends com.welvemex.sass.tmp.choosefile.ChooseFileActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be stored on it as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent, so a
        // layout missing any of these ids stops binding here.
        view = finder.findRequiredView(source, R.id.rv_files, "field 'mRvFiles'");
        target.mRvFiles = finder.castView(view, R.id.rv_files, "field 'mRvFiles'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
        target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
        view = finder.findRequiredView(source, R.id.tv_file_num, "field 'mTvFileNum'");
        target.mTvFileNum = finder.castView(view, R.id.tv_file_num, "field 'mTvFileNum'");
        view = finder.findRequiredView(source, R.id.rel_save, "method 'onClick'");
        unbinder.relSaveView = view;
        // The debouncing listener drops rapid repeat taps before calling doClick, which hands the
        // clicked view to onClick to switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_back, "method 'onClick'");
        unbinder.relBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_send, "method 'onClick'");
        unbinder.relSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.welvemex.sass.tmp.choosefile.ChooseFileActivity> implements Unbinder {
        private T target;

        View relSaveView;

        View relBackView;

        View relSendView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because target is nulled after the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mRvFiles = null;
            target.mTvTitle = null;
            target.mTvSave = null;
            target.mTvFileNum = null;
            // Each listener holds the activity, so removing them lets the views stop referring to
            // it.
            relSaveView.setOnClickListener(null);
            relBackView.setOnClickListener(null);
            relSendView.setOnClickListener(null);
        }
    }
}
