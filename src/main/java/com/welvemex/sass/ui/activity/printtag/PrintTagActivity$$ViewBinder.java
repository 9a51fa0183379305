/*
 * Binds the print tag screen's six views into PrintTagActivity's fields and wires the left title
 * icon to onBackClick, returning an unbinder that undoes both. bind finds each view as required
 * and casts it. For the left icon it also keeps the view in the unbinder so the click listener can
 * be removed later. The unbinder works once; a second unbind throws.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.base.newbase.ui.view.ImgCheckView;
import com.welvemex.sass.base.newbase.ui.view.ImgClickView;
import com.welvemex.sass.ui.widget.ToggleButton;

public class PrintTagActivity$$ViewBinder<T extends PrintTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description also names the method, so a missing view's error points at both the field
    // and the click handler that needs it.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onBackClick'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // Kept here because unbind must still reach this view after the field on the target has been
    // nulled.
    unbinder.ivTitleLeftView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap normally
    // runs onBackClick, and with it saveTag and finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind must remove it.
        target.onBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    view = finder.findRequiredView(source, R.id.toggle_printtag, "field 'mTogglePrinttag'");
    target.mTogglePrinttag = finder.castView(view, R.id.toggle_printtag, "field 'mTogglePrinttag'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PrintTagActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first; while attached it keeps the activity reachable from the
      // view.
      ivTitleLeftView.setOnClickListener(null);
      target.mIvTitleLeft = null;
      target.mTvTitle = null;
      target.mIvTitleRight = null;
      target.mTvTitleRight = null;
      target.mTogglePrinttag = null;
      target.mRv = null;
    }
  }
}
