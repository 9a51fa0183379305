/*
 * Looks up the three views a JumpNumPopup needs in the inflated source and assigns them to its
 * package-visible fields. It then returns an unbinder that clears those same fields. bind must run
 * before the popup uses any of these fields. findRequiredView fails when an id is absent, so a
 * layout missing one of them fails at bind time rather than later.
 */
package com.welvemex.sass.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

/**
 *         类描述:自定义插队输入号弹框
 */
public class JumpNumPopup$$ViewBinder<T extends JumpNumPopup> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target until unbind releases it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_jump_num, "field 'mEditJumpNum'");
    target.mEditJumpNum = finder.castView(view, R.id.edit_jump_num, "field 'mEditJumpNum'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'");
    view = finder.findRequiredView(source, R.id.fra_bg, "field 'mFraBg'");
    target.mFraBg = finder.castView(view, R.id.fra_bg, "field 'mFraBg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JumpNumPopup> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each unbinder works only once: the first call sets target to null, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields bind set, so the popup stops holding references to the
     * views.
     */
    protected void unbind(T target) {
      target.mEditJumpNum = null;
      target.mBtnSure = null;
      target.mFraBg = null;
    }
  }
}
