/*
 * Binds the views of a TVParamActivity to its fields and later clears them. bind looks up each of
 * seven views by resource id in the source, casts it to the field's type and stores it on the
 * target. It then returns an unbinder that holds that target, and calling unbind on it sets the
 * same seven fields back to null.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class TVParamActivity$$ViewBinder<T extends TVParamActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is absent, so the layout
    // must contain all seven ids. The quoted text is used only in that error message.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave'");
    target.mRelSave = finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    view = finder.findRequiredView(source, R.id.edit_ip, "field 'mEditIp'");
    target.mEditIp = finder.castView(view, R.id.edit_ip, "field 'mEditIp'");
    view = finder.findRequiredView(source, R.id.edit_data_port, "field 'mEditDataPort'");
    target.mEditDataPort = finder.castView(view, R.id.edit_data_port, "field 'mEditDataPort'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.edit_file_port, "field 'mEditFilePort'");
    target.mEditFilePort = finder.castView(view, R.id.edit_file_port, "field 'mEditFilePort'");
    return unbinder;
  }

  /**
   * Creates the unbinder that bind returns, made before any lookup so it already holds the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TVParamActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing twice is refused: the first call nulls target, so a second call throws here
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity no longer holds these
     * views.
     */
    protected void unbind(T target) {
      target.mRelBack = null;
      target.mTvTitle = null;
      target.mRelSave = null;
      target.mEditIp = null;
      target.mEditDataPort = null;
      target.mBtnConfirm = null;
      target.mEditFilePort = null;
    }
  }
}
