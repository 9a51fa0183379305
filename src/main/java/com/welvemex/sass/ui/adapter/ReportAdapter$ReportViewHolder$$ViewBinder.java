/*
 * Connects the five TextView fields of a report row holder to the views with matching resource
 * ids, and returns an object that later clears them. bind looks up each required view in source,
 * casts it and stores it in the target field. The returned unbinder keeps the target until unbind
 * is called, then nulls the same five fields and drops its reference, so the bindings can be
 * cleared only once.
 */
package com.welvemex.sass.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class ReportAdapter$ReportViewHolder$$ViewBinder<T extends com.welvemex.sass.ui.adapter.ReportAdapter.ReportViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is passed along with the id so that a failed lookup or cast can name
    // the field involved.
    view = finder.findRequiredView(source, R.id.tv_table, "field 'tvTable'");
    target.tvTable = finder.castView(view, R.id.tv_table, "field 'tvTable'");
    view = finder.findRequiredView(source, R.id.tv_numCount, "field 'tvNumCount'");
    target.tvNumCount = finder.castView(view, R.id.tv_numCount, "field 'tvNumCount'");
    view = finder.findRequiredView(source, R.id.tv_seat, "field 'tvSeat'");
    target.tvSeat = finder.castView(view, R.id.tv_seat, "field 'tvSeat'");
    view = finder.findRequiredView(source, R.id.tv_lost, "field 'tvLost'");
    target.tvLost = finder.castView(view, R.id.tv_lost, "field 'tvLost'");
    view = finder.findRequiredView(source, R.id.tv_wait, "field 'tvWait'");
    target.tvWait = finder.castView(view, R.id.tv_wait, "field 'tvWait'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvemex.sass.ui.adapter.ReportAdapter.ReportViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind call throws
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTable = null;
      target.tvNumCount = null;
      target.tvSeat = null;
      target.tvLost = null;
      target.tvWait = null;
    }
  }
}
