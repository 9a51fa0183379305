/*
 * Wires the twelve view fields of the waiting-VIP queue row holder to the views in its layout, and
 * returns an object that clears them later. bind finds each id in the source, casts it to the
 * field type and assigns it. InnerUnbinder keeps the holder until its single allowed unbind call,
 * then nulls those twelve fields.
 */
package com.welvemex.sass.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

/**
 * Bounded by ViewHolderVipUncheck, so subclasses of that holder bind through it too.
 */
public class QueueAdapter$ViewHolderVipUncheck$$ViewBinder<T extends QueueAdapter.ViewHolderVipUncheck>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first; it stores only the target, so a failed lookup below leaves no unbinder
        // for the caller.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing id throws an error naming the quoted field, which stops binding part way
        // through.
        view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
        target.mIvType = (ImageView) finder.castView(view, R.id.iv_type, "field 'mIvType'");
        view = finder.findRequiredView(source, R.id.tv_queueno, "field 'mTvQueueno'");
        target.mTvQueueno = (TextView) finder.castView(view, R.id.tv_queueno, "field 'mTvQueueno'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
        target.mTvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.tv_waiting_time, "field 'mTvWaitingTime'");
        target.mTvWaitingTime =
                (TextView) finder.castView(view, R.id.tv_waiting_time, "field 'mTvWaitingTime'");
        view = finder.findRequiredView(source, R.id.lin_cus_info, "field 'mLinCusInfo'");
        target.mLinCusInfo =
                (LinearLayout) finder.castView(view, R.id.lin_cus_info, "field 'mLinCusInfo'");
        view = finder.findRequiredView(source, R.id.rel_cus_info, "field 'mRelCusInfo'");
        target.mRelCusInfo =
                (RelativeLayout) finder.castView(view, R.id.rel_cus_info, "field 'mRelCusInfo'");
        // This row type has rel_takeno where the normal row has the call-number and dining views.
        view = finder.findRequiredView(source, R.id.rel_takeno, "field 'mRelTakeno'");
        target.mRelTakeno =
                (RelativeLayout) finder.castView(view, R.id.rel_takeno, "field 'mRelTakeno'");
        view = finder.findRequiredView(source, R.id.tv_overnum, "field 'mTvOvernum'");
        target.mTvOvernum = (TextView) finder.castView(view, R.id.tv_overnum, "field 'mTvOvernum'");
        view = finder.findRequiredView(source, R.id.rel_overnum, "field 'mRelOvernum'");
        target.mRelOvernum =
                (RelativeLayout) finder.castView(view, R.id.rel_overnum, "field 'mRelOvernum'");
        // Stored without a cast because mLine is declared as View.
        view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mLine = view;
        view = finder.findRequiredView(source, R.id.root_item, "field 'mRootItem'");
        target.mRootItem = (RelativeLayout) finder.castView(view, R.id.root_item, "field 'mRootItem'");
        return unbinder;
    }

    /**
     * Overridable, so a subclass can supply an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QueueAdapter.ViewHolderVipUncheck>
            implements Unbinder {
        /**
         * Null once unbind has run, which makes a second unbind throw.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            // Cleared after the fields are reset, so the holder is no longer referenced.
            this.target = null;
        }

        /**
         * Resets each field bind assigned; an override should call this to keep clearing them.
         */
        protected void unbind(T target) {
            target.mIvType = null;
            target.mTvQueueno = null;
            target.mTvMobile = null;
            target.mTvNum = null;
            target.mTvWaitingTime = null;
            target.mLinCusInfo = null;
            target.mRelCusInfo = null;
            target.mRelTakeno = null;
            target.mTvOvernum = null;
            target.mRelOvernum = null;
            target.mLine = null;
            target.mRootItem = null;
        }
    }
}
