/*
 * Attaches each widget field of a TakeNoPopup to the view with the matching id under a given
 * source, and returns an unbinder that later clears those same fields. For each field, bind looks
 * the view up through the Finder, casts it to the field's type and assigns it. The returned
 * unbinder holds the popup until unbind nulls every field and then drops its own reference. bind
 * must run before the popup touches any field, and each returned unbinder can be used only once.
 */
package com.welvemex.sass.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class TakeNoPopup$$ViewBinder<T extends TakeNoPopup> implements ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView, which in ButterKnife throws when the id is
   * absent, then castView, which throws when the view has the wrong type. The quoted field name
   * only goes into those error messages.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but returned only after all sixteen fields are set. If a
    // lookup throws, the caller never gets an unbinder, and fields already assigned keep their
    // views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_num_dec, "field 'mIvNumDec'");
    target.mIvNumDec = finder.castView(view, R.id.iv_num_dec, "field 'mIvNumDec'");
    view = finder.findRequiredView(source, R.id.iv_num_inc, "field 'mIvNumInc'");
    target.mIvNumInc = finder.castView(view, R.id.iv_num_inc, "field 'mIvNumInc'");
    view = finder.findRequiredView(source, R.id.gv_num, "field 'mGvNum'");
    target.mGvNum = finder.castView(view, R.id.gv_num, "field 'mGvNum'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view = finder.findRequiredView(source, R.id.fra_root, "field 'mFraRoot'");
    target.mFraRoot = finder.castView(view, R.id.fra_root, "field 'mFraRoot'");
    view = finder.findRequiredView(source, R.id.lin_container, "field 'mLinContainer'");
    target.mLinContainer = finder.castView(view, R.id.lin_container, "field 'mLinContainer'");
    view = finder.findRequiredView(source, R.id.rb_add_a, "field 'mRbAddA'");
    target.mRbAddA = finder.castView(view, R.id.rb_add_a, "field 'mRbAddA'");
    view = finder.findRequiredView(source, R.id.rb_add_b, "field 'mRbAddB'");
    target.mRbAddB = finder.castView(view, R.id.rb_add_b, "field 'mRbAddB'");
    view = finder.findRequiredView(source, R.id.rb_add_c, "field 'mRbAddC'");
    target.mRbAddC = finder.castView(view, R.id.rb_add_c, "field 'mRbAddC'");
    view = finder.findRequiredView(source, R.id.rb_add_d, "field 'mRbAddD'");
    target.mRbAddD = finder.castView(view, R.id.rb_add_d, "field 'mRbAddD'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.fra_phone_num, "field 'mFraPhoneNum'");
    target.mFraPhoneNum = finder.castView(view, R.id.fra_phone_num, "field 'mFraPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_dinning_num, "field 'mTvDinningNum'");
    target.mTvDinningNum = finder.castView(view, R.id.tv_dinning_num, "field 'mTvDinningNum'");
    view = finder.findRequiredView(source, R.id.fra_per_num, "field 'mFraPerNum'");
    target.mFraPerNum = finder.castView(view, R.id.fra_per_num, "field 'mFraPerNum'");
    view = finder.findRequiredView(source, R.id.rg_take_no, "field 'mRgTakeNo'");
    target.mRgTakeNo = finder.castView(view, R.id.rg_take_no, "field 'mRgTakeNo'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * A null target marks an unbinder that has already been used.
   */
  protected static class InnerUnbinder<T extends TakeNoPopup> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails loudly instead of nulling fields on a popup that may have been
      // rebound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns. A field added to bind but left out here
     * keeps its view reachable after unbind.
     */
    protected void unbind(T target) {
      target.mIvNumDec = null;
      target.mIvNumInc = null;
      target.mGvNum = null;
      target.mBtnCancel = null;
      target.mBtnOk = null;
      target.mFraRoot = null;
      target.mLinContainer = null;
      target.mRbAddA = null;
      target.mRbAddB = null;
      target.mRbAddC = null;
      target.mRbAddD = null;
      target.mTvPhone = null;
      target.mFraPhoneNum = null;
      target.mTvDinningNum = null;
      target.mFraPerNum = null;
      target.mRgTakeNo = null;
    }
  }
}
