/*
 * Binds the table switch screen's views into the activity and attaches its click handlers,
 * returning an unbinder that later reverses both. bind looks up each view by id, casts it into the
 * matching activity field, and for clickable views wires a debouncing listener that forwards to
 * the activity's handler method. Each view that gets a listener is also kept in the unbinder, so
 * unbind can clear those listeners as well as null the activity's fields. bind must run after the
 * layout is set, and unbind may run only once per bind.
 */
package com.welvemex.sass.ui.activity.tableswitch;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.base.newbase.ui.view.ItemCheckView;

// Generated code from Butter Knife. Do not modify!
public class TableSwitchActivity$$ViewBinder<T extends TableSwitchActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description if an id is missing from the source's
   * layout, so every view listed here must exist in the activity's content view; the single view
   * local is reused for each lookup.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.icv_master, "field 'mIcvMaster' and method 'onMasterClick'");
    target.mIcvMaster = finder.castView(view, R.id.icv_master, "field 'mIcvMaster'");
    unbinder.masterView = view;
    // The debouncing listener filters rapid repeat clicks and hands the clicked view to
    // onMasterClick; the same pattern repeats for the seven item views and the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMasterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icv_a, "field 'mIcvA' and method 'onAClick'");
    target.mIcvA = finder.castView(view, R.id.icv_a, "field 'mIcvA'");
    unbinder.aView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icv_b, "field 'mIcvB' and method 'onBClick'");
    target.mIcvB = finder.castView(view, R.id.icv_b, "field 'mIcvB'");
    unbinder.bView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icv_c, "field 'mIcvC' and method 'onCClick'");
    target.mIcvC = finder.castView(view, R.id.icv_c, "field 'mIcvC'");
    unbinder.cView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icv_d, "field 'mIcvD' and method 'onDClick'");
    target.mIcvD = finder.castView(view, R.id.icv_d, "field 'mIcvD'");
    unbinder.dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icv_e, "field 'mIcvE' and method 'onEClick'");
    target.mIcvE = finder.castView(view, R.id.icv_e, "field 'mIcvE'");
    unbinder.eView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icv_f, "field 'mIcvF' and method 'onFClick'");
    target.mIcvF = finder.castView(view, R.id.icv_f, "field 'mIcvF'");
    unbinder.fView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icv_g, "field 'mIcvG' and method 'onGClick'");
    target.mIcvG = finder.castView(view, R.id.icv_g, "field 'mIcvG'");
    unbinder.gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGClick(p0);
      }
    });
    // The reason field, like the title, is bound without a listener, so the unbinder keeps no view
    // for it and only nulls the field.
    view = finder.findRequiredView(source, R.id.et_reason, "field 'mEtReason'");
    target.mEtReason = finder.castView(view, R.id.et_reason, "field 'mEtReason'");
    // The back button has no activity field; only its view is kept, so its listener can be cleared
    // on unbind.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onBackClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener; target becomes null after the first
   * unbind, which is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends TableSwitchActivity> implements Unbinder {
    private T target;

    View masterView;

    View aView;

    View bView;

    View cView;

    View dView;

    View eView;

    View fView;

    View gView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target null and throws instead of touching fields that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners, which capture the activity, and nulls every bound field; mTvTitle and
     * mEtReason only need their fields nulled.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      masterView.setOnClickListener(null);
      target.mIcvMaster = null;
      aView.setOnClickListener(null);
      target.mIcvA = null;
      bView.setOnClickListener(null);
      target.mIcvB = null;
      cView.setOnClickListener(null);
      target.mIcvC = null;
      dView.setOnClickListener(null);
      target.mIcvD = null;
      eView.setOnClickListener(null);
      target.mIcvE = null;
      fView.setOnClickListener(null);
      target.mIcvF = null;
      gView.setOnClickListener(null);
      target.mIcvG = null;
      target.mEtReason = null;
      backView.setOnClickListener(null);
    }
  }
}
