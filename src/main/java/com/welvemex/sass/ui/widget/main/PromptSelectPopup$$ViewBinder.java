/*
 * Looks up the popup's two views in the given source by id, casts them and stores them in the
 * target's fields. It then returns an unbinder that later clears those same fields. The unbinder
 * keeps the target only until its first unbind, so a second unbind throws instead of touching the
 * popup again.
 */
package com.welvemex.sass.ui.widget.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class PromptSelectPopup$$ViewBinder<T extends PromptSelectPopup> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl_space, "field 'mFlSpace'");
    target.mFlSpace = (FrameLayout) finder.castView(view, R.id.fl_space, "field 'mFlSpace'");
    view = (View) finder.findRequiredView(source, R.id.lv_prompts, "field 'mLvPrompts'");
    target.mLvPrompts = (ListView) finder.castView(view, R.id.lv_prompts, "field 'mLvPrompts'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PromptSelectPopup> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind filled, so the popup keeps no view references
     * afterwards.
     */
    protected void unbind(T target) {
      target.mFlSpace = null;
      target.mLvPrompts = null;
    }
  }
}
