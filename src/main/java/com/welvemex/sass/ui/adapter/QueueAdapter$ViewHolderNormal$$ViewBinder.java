/*
 * Wires the sixteen view fields of a normal queue row holder to the views in its item layout, and
 * returns an object that can clear them again. bind looks up each id in the source, casts the view
 * to the field's type and stores it on the target. The returned InnerUnbinder keeps the target
 * until unbind runs once, then nulls the same sixteen fields.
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
 * Bounded by ViewHolderNormal, so it also binds any subclass of that holder.
 */
public class QueueAdapter$ViewHolderNormal$$ViewBinder<T extends QueueAdapter.ViewHolderNormal>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before any lookup and holds only the target, not the views.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted text names the field in the error that findRequiredView raises when the id is
        // missing from source; binding then stops, and the fields set before that point stay set.
        view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
        // castView fails with the same field name if the found view is not an ImageView, so the
        // layout and the field type must agree.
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
        view = finder.findRequiredView(source, R.id.tv_callnum, "field 'mTvCallnum'");
        target.mTvCallnum = (TextView) finder.castView(view, R.id.tv_callnum, "field 'mTvCallnum'");
        view = finder.findRequiredView(source, R.id.imgv_callnum_bg, "field 'mImgvCallnumBg'");
        target.mImgvCallnumBg =
                (ImageView) finder.castView(view, R.id.imgv_callnum_bg, "field 'mImgvCallnumBg'");
        view = finder.findRequiredView(source, R.id.tv_callnum_count, "field 'mTvCallnumCount'");
        target.mTvCallnumCount = (TextView) finder.castView(view, R.id.tv_callnum_count,
                "field 'mTvCallnumCount'");
        view = finder.findRequiredView(source, R.id.rel_callnum, "field 'mRelCallnum'");
        target.mRelCallnum =
                (RelativeLayout) finder.castView(view, R.id.rel_callnum, "field 'mRelCallnum'");
        view = finder.findRequiredView(source, R.id.rel_dinning, "field 'mRelDinning'");
        target.mRelDinning =
                (RelativeLayout) finder.castView(view, R.id.rel_dinning, "field 'mRelDinning'");
        view = finder.findRequiredView(source, R.id.tv_overnum, "field 'mTvOvernum'");
        target.mTvOvernum = (TextView) finder.castView(view, R.id.tv_overnum, "field 'mTvOvernum'");
        view = finder.findRequiredView(source, R.id.rel_overnum, "field 'mRelOvernum'");
        target.mRelOvernum =
                (RelativeLayout) finder.castView(view, R.id.rel_overnum, "field 'mRelOvernum'");
        // mLine is a plain View, so no cast is needed and any view type with this id is accepted.
        view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mLine = view;
        view = finder.findRequiredView(source, R.id.root_item, "field 'mRootItem'");
        target.mRootItem = (RelativeLayout) finder.castView(view, R.id.root_item, "field 'mRootItem'");
        return unbinder;
    }

    /**
     * Protected hook: a subclass can return its own InnerUnbinder that clears extra fields, and
     * bind still uses it.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * A null target marks the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends QueueAdapter.ViewHolderNormal>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding is allowed only once; a second call throws instead of silently doing
            // nothing.
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            // Dropping the reference after clearing releases the holder and makes any later call
            // fail the check above.
            this.target = null;
        }

        /**
         * Nulls every field that bind set. Subclasses can override this to clear more fields, and
         * should still call it.
         */
        protected void unbind(T target) {
            target.mIvType = null;
            target.mTvQueueno = null;
            target.mTvMobile = null;
            target.mTvNum = null;
            target.mTvWaitingTime = null;
            target.mLinCusInfo = null;
            target.mRelCusInfo = null;
            target.mTvCallnum = null;
            target.mImgvCallnumBg = null;
            target.mTvCallnumCount = null;
            target.mRelCallnum = null;
            target.mRelDinning = null;
            target.mTvOvernum = null;
            target.mRelOvernum = null;
            target.mLine = null;
            target.mRootItem = null;
        }
    }
}
