/*
 * Binds the file name label and check box of a PromptFileAdapter row, and routes clicks on the
 * check box to the holder's onCheckClick. The returned unbinder keeps the check box view, so on
 * unbind it can remove that click listener as well as setting both fields to null.
 */
package com.welvemex.sass.ui.activity.prompt;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public final class PromptFileAdapter$ViewHolder$$ViewBinder<T extends PromptFileAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = new InnerUnbinder<>(target);

    View view;
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'mTvFileName'");
    target.mTvFileName = (TextView) finder.castView(view, R.id.tv_file_name, "field 'mTvFileName'");

    view = finder.findRequiredView(source, R.id.item_check, "field 'mItemCheck' and method 'onCheckClick'");
    target.mItemCheck = (CheckBox) finder.castView(view, R.id.item_check, "field 'mItemCheck'");
    // Kept apart from target.mItemCheck so unbind can still reach the view to clear its listener
    // after the field is set to null.
    unbinder.itemCheckView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls onCheckClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCheckClick(view);
      }
    });
    return unbinder;
  }

  protected static final class InnerUnbinder<T extends PromptFileAdapter.ViewHolder> implements Unbinder {
    private T target;
    View itemCheckView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws when unbind is called a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTvFileName = null;
      itemCheckView.setOnClickListener(null);
      target.mItemCheck = null;
      target = null;
    }
  }
}
