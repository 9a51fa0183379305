/*
 * Binds CalendarPopup's widget field to the R.id.calendarView view found in the source and returns
 * an InnerUnbinder that later clears that field; bind must run before anything uses widget.
 */
package com.welvemex.sass.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarPopup$$ViewBinder<T extends CalendarPopup> implements ViewBinder<T> {

  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the layout has no
    // calendarView.
    view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
    target.widget = finder.castView(view, R.id.calendarView, "field 'widget'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CalendarPopup> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      // unbind clears target after the first call, so a second call throws instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.widget = null;
    }
  }
}
