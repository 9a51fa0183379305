/*
 * Binds the eight views of a VoiceTmpActivity to its fields and later clears them. bind finds each
 * view by resource id, casts it to the field's type and assigns it. It then returns an unbinder
 * holding the target, whose unbind nulls the same eight fields once.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.widget.SassListView;

public class VoiceTmpActivity$$ViewBinder<T extends VoiceTmpActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: if the layout lacks any of these ids, bind throws with the quoted
    // field name, and fields assigned before that point stay set.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave'");
    target.mRelSave = finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    view = finder.findRequiredView(source, R.id.btn_repeat_more, "field 'mBtnRepeatMore'");
    target.mBtnRepeatMore = finder.castView(view, R.id.btn_repeat_more, "field 'mBtnRepeatMore'");
    view = finder.findRequiredView(source, R.id.tv_repeat_num, "field 'mTvRepeatNum'");
    target.mTvRepeatNum = finder.castView(view, R.id.tv_repeat_num, "field 'mTvRepeatNum'");
    view = finder.findRequiredView(source, R.id.btn_repeat_des, "field 'mBtnRepeatDes'");
    target.mBtnRepeatDes = finder.castView(view, R.id.btn_repeat_des, "field 'mBtnRepeatDes'");
    // The list is cast to SassListView, so the view under this id must be that class or a
    // subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.lv_voicetmp, "field 'mLvVoicetmp'");
    target.mLvVoicetmp = finder.castView(view, R.id.lv_voicetmp, "field 'mLvVoicetmp'");
    view = finder.findRequiredView(source, R.id.voicetmp_addtmp_rel, "field 'mVoicetmpAddtmpRel'");
    target.mVoicetmpAddtmpRel = finder.castView(view, R.id.voicetmp_addtmp_rel, "field 'mVoicetmpAddtmpRel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VoiceTmpActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since the first sets target to null after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind for every field it set, dropping the activity's references to the views.
     */
    protected void unbind(T target) {
      target.mRelBack = null;
      target.mTvTitle = null;
      target.mRelSave = null;
      target.mBtnRepeatMore = null;
      target.mTvRepeatNum = null;
      target.mBtnRepeatDes = null;
      target.mLvVoicetmp = null;
      target.mVoicetmpAddtmpRel = null;
    }
  }
}
