/*
 * Wires a FileAdapter.FileViewHolder to its item layout. bind looks up four required views by id,
 * casts each one into the matching holder field, and attaches a debouncing click listener to the
 * root that forwards to the holder's onClick. The returned InnerUnbinder keeps the root view so
 * that unbind can detach that listener and clear every field.
 */
package com.welvemex.sass.tmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class FileAdapter$FileViewHolder$$ViewBinder<T extends FileAdapter.FileViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if an id is missing from the inflated layout, so all four views must
    // exist in item_file_lst.
    view = finder.findRequiredView(source, R.id.iv_file, "field 'mIvFile'");
    target.mIvFile = finder.castView(view, R.id.iv_file, "field 'mIvFile'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck'");
    target.mIvCheck = finder.castView(view, R.id.iv_check, "field 'mIvCheck'");
    view = finder.findRequiredView(source, R.id.fra_check, "field 'mFraCheck'");
    target.mFraCheck = finder.castView(view, R.id.fra_check, "field 'mFraCheck'");
    view = finder.findRequiredView(source, R.id.rel_root, "field 'mRelRoot' and method 'onClick'");
    target.mRelRoot = finder.castView(view, R.id.rel_root, "field 'mRelRoot'");
    unbinder.relRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FileAdapter.FileViewHolder> implements Unbinder {
    private T target;

    View relRootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.mIvFile = null;
      target.mIvCheck = null;
      target.mFraCheck = null;
      relRootView.setOnClickListener(null);
      target.mRelRoot = null;
    }
  }
}
