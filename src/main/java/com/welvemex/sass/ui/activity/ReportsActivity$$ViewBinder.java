/*
 * Binds nine view fields of the report screen and routes clicks on three of them to the target's
 * onClick. For rel_back, rel_save and btn_print, bind stores the found view both on the target and
 * on the unbinder. It then attaches a DebouncingOnClickListener that passes the clicked view to
 * target.onClick, which dispatches on the view ID. unbind removes those three listeners through
 * the stored views and nulls all nine fields, so the activity stops referencing its views.
 */
package com.welvemex.sass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class ReportsActivity$$ViewBinder<T extends ReportsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'onClick'");
    target.relBack = (RelativeLayout) finder.castView(view, R.id.rel_back, "field 'relBack'");
    // The unbinder keeps its own reference so that unbind removes the listener from the same view
    // object this listener was set on.
    unbinder.relBackView = view;
    // The debouncing listener filters out a repeat click that arrives in quick succession, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_save gets no listener; only rel_back, rel_save and btn_print forward clicks.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.rel_save, "field 'relSave' and method 'onClick'");
    target.relSave = (RelativeLayout) finder.castView(view, R.id.rel_save, "field 'relSave'");
    unbinder.relSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = (Button) finder.castView(view, R.id.btn_print, "field 'btnPrint'");
    unbinder.btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_report, "field 'rlReport'");
    target.rlReport = (RecyclerView) finder.castView(view, R.id.rl_report, "field 'rlReport'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Bound from the ID v_titileview. The activity uses this view as the anchor when it shows its
    // calendar popup.
    view = finder.findRequiredView(source, R.id.v_titileview, "field 'rl_title'");
    target.rl_title = (RelativeLayout) finder.castView(view, R.id.v_titileview, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReportsActivity> implements Unbinder {
    private T target;

    View relBackView;

    View relSaveView;

    View btnPrintView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listener removal uses the views stored during bind, so unbind assumes that bind ran to
      // completion; otherwise these references are still null.
      relBackView.setOnClickListener(null);
      target.relBack = null;
      target.tvSave = null;
      relSaveView.setOnClickListener(null);
      target.relSave = null;
      btnPrintView.setOnClickListener(null);
      target.btnPrint = null;
      target.rlReport = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.rl_title = null;
      target.tvTime = null;
    }
  }
}
