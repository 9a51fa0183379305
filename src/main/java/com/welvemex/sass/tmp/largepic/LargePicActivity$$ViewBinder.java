/*
 * Looks up the large-picture screen's views in a source, stores them in the activity's fields, and
 * sends clicks on the save and back areas to the activity's onClick. bind fills the fields in a
 * fixed order. It also records the two clickable views on the returned unbinder, because the
 * unbinder needs them later to detach listeners. unbind works once per bind: it clears both
 * listeners and nulls every bound field.
 */
package com.welvemex.sass.tmp.largepic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class LargePicActivity$$ViewBinder<T extends LargePicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    // rel_save is both a field and a click target, so its view is looked up once and used for
    // both; the description names both uses for the error raised if it is missing.
    view = (View) finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave' and method 'onClick'");
    target.mRelSave = (RelativeLayout) finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    unbinder.relSaveView = view;
    // Clicks pass through a debouncing listener that filters rapid repeats. The clicked view is
    // handed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_large, "field 'mIvLarge'");
    target.mIvLarge = (ImageView) finder.castView(view, R.id.iv_large, "field 'mIvLarge'");
    // rel_back has no field, so the view kept on the unbinder is the only reference left for
    // removing its listener.
    view = (View) finder.findRequiredView(source, R.id.rel_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LargePicActivity> implements Unbinder {
    private T target;

    View relSaveView;
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the once-only guard: it is null after the first unbind, so a second call
      // throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvSave = null;
      // Listeners are removed through the views stored on the unbinder, since backView has no
      // activity field and the fields are being nulled here.
      relSaveView.setOnClickListener(null);
      target.mRelSave = null;
      target.mIvLarge = null;
      backView.setOnClickListener(null);
    }
  }
}
