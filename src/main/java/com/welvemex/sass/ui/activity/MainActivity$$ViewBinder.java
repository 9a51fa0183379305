/*
 * Looks up five views by resource id in the given source and assigns them to MainActivity's
 * fields. It then returns an unbinder that clears those same fields. bind fills the fields in a
 * fixed order and returns the InnerUnbinder built by createUnbinder. unbind on that object nulls
 * the fields and can be called only once.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.widget.main.BottomKeyPadView;
import com.welvemex.sass.ui.widget.main.MainTitleView;
import com.welvemex.sass.ui.widget.main.QueueVpView;
import com.welvemex.sass.ui.widget.main.TableTypeView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup but is returned only if every required view is found
    // and has the right type; otherwise the finder throws and bind ends without returning it.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_title_view, "field 'mMainTitleView'");
    target.mMainTitleView = finder.castView(view, R.id.main_title_view, "field 'mMainTitleView'");
    view = finder.findRequiredView(source, R.id.table_type_view, "field 'mTableTypeView'");
    target.mTableTypeView = finder.castView(view, R.id.table_type_view, "field 'mTableTypeView'");
    view = finder.findRequiredView(source, R.id.queue_vp_view, "field 'mQueueVpView'");
    target.mQueueVpView = finder.castView(view, R.id.queue_vp_view, "field 'mQueueVpView'");
    view = finder.findRequiredView(source, R.id.bottom_key_pad_view, "field 'mBottomKeyPadView'");
    target.mBottomKeyPadView = finder.castView(view, R.id.bottom_key_pad_view, "field 'mBottomKeyPadView'");
    view = finder.findRequiredView(source, R.id.ll_main_container, "field 'mLlMainContainer'");
    target.mLlMainContainer = finder.castView(view, R.id.ll_main_container, "field 'mLlMainContainer'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, a second call fails here instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned, so the activity no longer holds references
     * to its views.
     */
    protected void unbind(T target) {
      target.mMainTitleView = null;
      target.mTableTypeView = null;
      target.mQueueVpView = null;
      target.mBottomKeyPadView = null;
      target.mLlMainContainer = null;
    }
  }
}
