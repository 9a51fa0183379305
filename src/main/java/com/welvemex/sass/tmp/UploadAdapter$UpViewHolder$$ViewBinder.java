/*
 * Binds the ten views of one upload list row into the fields of an UploadAdapter.UpViewHolder, and
 * undoes that binding later. bind looks up each view by id in the source and casts it to the
 * field's declared type. Three of the views also get a debounced click listener, and all three
 * forward to the holder's onCLick. The returned InnerUnbinder keeps those three views so unbind
 * can detach their listeners and null every field. It works only once.
 */
package com.welvemex.sass.tmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class UploadAdapter$UpViewHolder$$ViewBinder<T extends UploadAdapter.UpViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as that
    // view is bound; createUnbinder is a hook a subclass can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the row layout, and the description string
    // names the field in that error; castView then casts to the field's type.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.fra_reupload, "field 'mFraReupload' and method 'onCLick'");
    target.mFraReupload = finder.castView(view, R.id.fra_reupload, "field 'mFraReupload'");
    // Kept on the unbinder so the listener can still be removed after the holder's own fields have
    // been nulled.
    unbinder.view2131558753 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap gives one
    // onCLick call; the holder tells the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fra_img, "field 'mFraImg'");
    target.mFraImg = finder.castView(view, R.id.fra_img, "field 'mFraImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'mIvGo'");
    target.mIvGo = finder.castView(view, R.id.iv_go, "field 'mIvGo'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onCLick'");
    target.mBtnDel = finder.castView(view, R.id.btn_del, "field 'mBtnDel'");
    unbinder.view2131558758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fra_go, "field 'mFraGo' and method 'onCLick'");
    target.mFraGo = finder.castView(view, R.id.fra_go, "field 'mFraGo'");
    unbinder.view2131558754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_root, "field 'mRelRoot'");
    target.mRelRoot = finder.castView(view, R.id.rel_root, "field 'mRelRoot'");
    // The caller keeps this and calls unbind when the row's views should be released.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends UploadAdapter.UpViewHolder> implements Unbinder {
    private T target;

    View view2131558753;

    View view2131558754;

    View view2131558758;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches all three click listeners and nulls all ten view fields, so the holder no longer
     * points at the row's views.
     */
    protected void unbind(T target) {
      target.mIvImg = null;
      view2131558753.setOnClickListener(null);
      target.mFraReupload = null;
      target.mFraImg = null;
      target.mTvName = null;
      target.mPbLoading = null;
      target.mTvState = null;
      target.mIvGo = null;
      view2131558758.setOnClickListener(null);
      target.mBtnDel = null;
      view2131558754.setOnClickListener(null);
      target.mFraGo = null;
      target.mRelRoot = null;
    }
  }
}
