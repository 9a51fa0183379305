/*
 * Binds the three remark and tag widgets of ServiceTagView from its inflated layout into the
 * view's package-visible fields, and returns an unbinder that sets them back to null. bind looks
 * up each widget by id, casts it and stores it on the target. InnerUnbinder holds the target until
 * its single unbind call.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.base.newbase.ui.view.togglegroup.MultiSelectToggleGroup;

public class ServiceTagView$$ViewBinder<T extends ServiceTagView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before the lookups through an overridable hook, so a subclass can return its own
        // unbinder type.
        InnerUnbinder unbinder = createUnbinder(target);

        View view;
        // findRequiredView throws with the field name in its message when the id is not in source,
        // so a missing widget fails at bind time.
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mTvRemark = (TextView) finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");

        view = finder.findRequiredView(source, R.id.edit_remark, "field 'mEditRemark'");
        target.mEditRemark = (EditText) finder.castView(view, R.id.edit_remark, "field 'mEditRemark'");

        view = finder.findRequiredView(source, R.id.tg_note, "field 'mTgNote'");
        target.mTgNote = (MultiSelectToggleGroup) finder.castView(view, R.id.tg_note, "field 'mTgNote'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ServiceTagView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same unbinder throws here instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTvRemark = null;
            target.mEditRemark = null;
            target.mTgNote = null;
        }
    }
}
