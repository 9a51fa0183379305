/*
 * Looks up each view of a queue-history row by its resource ID and stores it in the matching field
 * of the view holder. It then returns an unbinder that later clears those same fields. bind and
 * InnerUnbinder.unbind touch the same nineteen fields, so a field added to one must also be added
 * to the other. Binding must happen before the holder's fields are read, and each binding can be
 * undone only once.
 */
package com.welvemex.sass.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class QueueHAdapter$ViewHolderQueueHistory$$ViewBinder<T extends QueueHAdapter.ViewHolderQueueHistory> implements ViewBinder<T> {
  /** {@inheritDoc} */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target. It is returned at the end so the caller
    // can release exactly this binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field from the description string when the
    // ID is absent from source, so every listed ID must exist in the row layout. mVloc and mLine
    // are plain View fields and need no cast.
    view = finder.findRequiredView(source, R.id.vloc, "field 'mVloc'");
    target.mVloc = view;
    view = finder.findRequiredView(source, R.id.chk_checked, "field 'mChkChecked'");
    // castView converts the found view to the field's declared type, so a layout element of
    // another type fails here at bind time rather than later at first use.
    target.mChkChecked = finder.castView(view, R.id.chk_checked, "field 'mChkChecked'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mIvType = finder.castView(view, R.id.iv_type, "field 'mIvType'");
    view = finder.findRequiredView(source, R.id.tv_queueno, "field 'mTvQueueno'");
    target.mTvQueueno = finder.castView(view, R.id.tv_queueno, "field 'mTvQueueno'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_waiting_time, "field 'mTvWaitingTime'");
    target.mTvWaitingTime = finder.castView(view, R.id.tv_waiting_time, "field 'mTvWaitingTime'");
    view = finder.findRequiredView(source, R.id.lin_cus_info, "field 'mLinCusInfo'");
    target.mLinCusInfo = finder.castView(view, R.id.lin_cus_info, "field 'mLinCusInfo'");
    view = finder.findRequiredView(source, R.id.rel_cus_info, "field 'mRelCusInfo'");
    target.mRelCusInfo = finder.castView(view, R.id.rel_cus_info, "field 'mRelCusInfo'");
    view = finder.findRequiredView(source, R.id.tv_callnum, "field 'mTvCallnum'");
    target.mTvCallnum = finder.castView(view, R.id.tv_callnum, "field 'mTvCallnum'");
    view = finder.findRequiredView(source, R.id.imgv_callnum_bg, "field 'mImgvCallnumBg'");
    target.mImgvCallnumBg = finder.castView(view, R.id.imgv_callnum_bg, "field 'mImgvCallnumBg'");
    view = finder.findRequiredView(source, R.id.tv_callnum_count, "field 'mTvCallnumCount'");
    target.mTvCallnumCount = finder.castView(view, R.id.tv_callnum_count, "field 'mTvCallnumCount'");
    view = finder.findRequiredView(source, R.id.rel_callnum, "field 'mRelCallnum'");
    target.mRelCallnum = finder.castView(view, R.id.rel_callnum, "field 'mRelCallnum'");
    view = finder.findRequiredView(source, R.id.tv_dinning, "field 'mTvDinning'");
    target.mTvDinning = finder.castView(view, R.id.tv_dinning, "field 'mTvDinning'");
    view = finder.findRequiredView(source, R.id.rel_dinning, "field 'mRelDinning'");
    target.mRelDinning = finder.castView(view, R.id.rel_dinning, "field 'mRelDinning'");
    view = finder.findRequiredView(source, R.id.tv_requeue, "field 'mTvRequeue'");
    target.mTvRequeue = finder.castView(view, R.id.tv_requeue, "field 'mTvRequeue'");
    view = finder.findRequiredView(source, R.id.rel_requeue, "field 'mRelRequeue'");
    target.mRelRequeue = finder.castView(view, R.id.rel_requeue, "field 'mRelRequeue'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.item_queueh_list, "field 'mItemQueuehList'");
    target.mItemQueuehList = finder.castView(view, R.id.item_queueh_list, "field 'mItemQueuehList'");
    return unbinder;
  }

  /**
   * This is a separate protected factory so a subclass can supply its own InnerUnbinder, for
   * example one that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind runs; a null target also marks the binding as already
   * released.
   */
  protected static class InnerUnbinder<T extends QueueHAdapter.ViewHolderQueueHistory> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws, so each binding can be released once
      // only.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, so this unbinder no longer keeps the holder
      // reachable.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, releasing the row's views. It is protected and
     * overridable so a subclass can clear more fields.
     */
    protected void unbind(T target) {
      target.mVloc = null;
      target.mChkChecked = null;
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
      target.mTvDinning = null;
      target.mRelDinning = null;
      target.mTvRequeue = null;
      target.mRelRequeue = null;
      target.mLine = null;
      target.mItemQueuehList = null;
    }
  }
}
