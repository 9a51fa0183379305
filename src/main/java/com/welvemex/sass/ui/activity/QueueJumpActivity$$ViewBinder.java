/*
 * Looks up the activity's sixteen views by id, casts each one to its field's type and stores it on
 * the activity. It returns an unbinder that later sets those same fields back to null. The
 * activity's code can read the fields only after bind has run. The unbinder can be used once: it
 * forgets its target after clearing, so a second unbind throws.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvemex.sass.R;

public class QueueJumpActivity$$ViewBinder<T extends com.welvemex.sass.ui.activity.QueueJumpActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Each view takes two steps: findRequiredView locates the view in source, and castView converts
   * it to the field's type. The quoted field name is the text the finder uses when it reports a
   * view that is missing or has the wrong type, so a layout change that drops one of these ids
   * fails here.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can return its own
    // InnerUnbinder that also clears any extra fields it binds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave'");
    target.mRelSave = finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    view = finder.findRequiredView(source, R.id.toggle_queue_jump, "field 'mToggleQueueJump'");
    target.mToggleQueueJump = finder.castView(view, R.id.toggle_queue_jump, "field 'mToggleQueueJump'");
    view = finder.findRequiredView(source, R.id.toggle_loop_jump, "field 'mToggleLoopJump'");
    target.mToggleLoopJump = finder.castView(view, R.id.toggle_loop_jump, "field 'mToggleLoopJump'");
    view = finder.findRequiredView(source, R.id.btn_repeat_des, "field 'mBtnRepeatDes'");
    target.mBtnRepeatDes = finder.castView(view, R.id.btn_repeat_des, "field 'mBtnRepeatDes'");
    view = finder.findRequiredView(source, R.id.tv_repeat_num, "field 'mTvRepeatNum'");
    target.mTvRepeatNum = finder.castView(view, R.id.tv_repeat_num, "field 'mTvRepeatNum'");
    view = finder.findRequiredView(source, R.id.btn_repeat_more, "field 'mBtnRepeatMore'");
    target.mBtnRepeatMore = finder.castView(view, R.id.btn_repeat_more, "field 'mBtnRepeatMore'");
    view = finder.findRequiredView(source, R.id.btn_reserve_des, "field 'mBtnReserveDes'");
    target.mBtnReserveDes = finder.castView(view, R.id.btn_reserve_des, "field 'mBtnReserveDes'");
    view = finder.findRequiredView(source, R.id.tv_reserve_num, "field 'mTvReserveNum'");
    target.mTvReserveNum = finder.castView(view, R.id.tv_reserve_num, "field 'mTvReserveNum'");
    view = finder.findRequiredView(source, R.id.btn_reserve_more, "field 'mBtnReserveMore'");
    target.mBtnReserveMore = finder.castView(view, R.id.btn_reserve_more, "field 'mBtnReserveMore'");
    view = finder.findRequiredView(source, R.id.toggle_fix_jump, "field 'mToggleFixJump'");
    target.mToggleFixJump = finder.castView(view, R.id.toggle_fix_jump, "field 'mToggleFixJump'");
    view = finder.findRequiredView(source, R.id.lv_fix, "field 'mLvFix'");
    target.mLvFix = finder.castView(view, R.id.lv_fix, "field 'mLvFix'");
    view = finder.findRequiredView(source, R.id.settings_container, "field 'mSettingsContainer'");
    target.mSettingsContainer = finder.castView(view, R.id.settings_container, "field 'mSettingsContainer'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lin_root, "field 'mLinRoot'");
    target.mLinRoot = finder.castView(view, R.id.lin_root, "field 'mLinRoot'");
    view = finder.findRequiredView(source, R.id.fra_help, "field 'mFraHelp'");
    target.mFraHelp = finder.castView(view, R.id.fra_help, "field 'mFraHelp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind. A null target is the only record that the bindings have
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends com.welvemex.sass.ui.activity.QueueJumpActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final, so the once-only check and the clearing of target cannot be skipped.
     * Subclasses extend the per-field clearing through unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are cleared, so that a repeated call reaches
      // the exception above.
      target = null;
    }

    /**
     * Nulls the same sixteen fields that bind assigned. A field added to bind must also be added
     * here, or the activity keeps a reference to that view.
     */
    protected void unbind(T target) {
      target.mRelBack = null;
      target.mRelSave = null;
      target.mToggleQueueJump = null;
      target.mToggleLoopJump = null;
      target.mBtnRepeatDes = null;
      target.mTvRepeatNum = null;
      target.mBtnRepeatMore = null;
      target.mBtnReserveDes = null;
      target.mTvReserveNum = null;
      target.mBtnReserveMore = null;
      target.mToggleFixJump = null;
      target.mLvFix = null;
      target.mSettingsContainer = null;
      target.mTvTitle = null;
      target.mLinRoot = null;
      target.mFraHelp = null;
    }
  }
}
