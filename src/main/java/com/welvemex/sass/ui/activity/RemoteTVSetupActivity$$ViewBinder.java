/*
 * Wires RemoteTVSetupActivity's views and listeners for Butter Knife. bind looks up each required
 * view in the source by resource id and casts it into the activity's matching field. Each
 * clickable view also gets a debounced click listener that forwards to the activity's single
 * onClick. Views that got a listener are recorded in an InnerUnbinder, which bind returns; its
 * unbind later detaches those listeners and nulls every field bind set. bind needs the layout
 * already inflated, and unbind may run only once.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

/**
 * The bound on T lets this binder serve RemoteTVSetupActivity or any subclass, since every field
 * is reached through T.
 */
public class RemoteTVSetupActivity$$ViewBinder<T extends RemoteTVSetupActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which in Butter Knife throws when the id is absent from
   * source, so a layout missing any of these ids fails here instead of leaving a null field. The
   * description string only feeds that error message. The listeners capture target, not the reused
   * view variable, so reassigning view between lookups does not affect them.
   */
  @SuppressWarnings("unchecked")
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each wired view can be recorded into it as the steps below
    // run.
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack' and method 'onClick'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    inner.relBackView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread posts
    // its next frame, so a double tap reaches onClick once. doClick passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave' and method 'onClick'");
    target.mRelSave = finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    inner.relSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_master_switch, "field 'mToggleMasterSwitch' and method 'onClick'");
    target.mToggleMasterSwitch = finder.castView(view, R.id.toggle_master_switch, "field 'mToggleMasterSwitch'");
    inner.toggleMasterSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no listener, so it is not recorded in the unbinder; its field is only set here
    // and nulled later.
    view = finder.findRequiredView(source, R.id.edit_marquee, "field 'mEditMarquee'");
    target.mEditMarquee = finder.castView(view, R.id.edit_marquee, "field 'mEditMarquee'");
    view = finder.findRequiredView(source, R.id.btn_marquee_save, "field 'mBtnMarqueeSave' and method 'onClick'");
    target.mBtnMarqueeSave = finder.castView(view, R.id.btn_marquee_save, "field 'mBtnMarqueeSave'");
    inner.btnMarqueeSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This checkbox gets two listeners. The checked-change listener fires on any state change,
    // including programmatic setChecked calls, while the click listener fires only on taps, so the
    // activity sees both.
    view = finder.findRequiredView(source, R.id.toggle_img_switch, "field 'mToggleImgSwitch', method 'onCheckedChagned', and method 'onClick'");
    target.mToggleImgSwitch = finder.castView(view, R.id.toggle_img_switch, "field 'mToggleImgSwitch'");
    inner.toggleImgSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChagned(p0, p1);
        }
      });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_min, "field 'mEditMin'");
    target.mEditMin = finder.castView(view, R.id.edit_min, "field 'mEditMin'");
    view = finder.findRequiredView(source, R.id.edit_second, "field 'mEditSecond'");
    target.mEditSecond = finder.castView(view, R.id.edit_second, "field 'mEditSecond'");
    view = finder.findRequiredView(source, R.id.tv_save_interval, "field 'mTvSaveInterval' and method 'onClick'");
    target.mTvSaveInterval = finder.castView(view, R.id.tv_save_interval, "field 'mTvSaveInterval'");
    inner.tvSaveIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_video_switch, "field 'mToggleVideoSwitch' and method 'onClick'");
    target.mToggleVideoSwitch = finder.castView(view, R.id.toggle_video_switch, "field 'mToggleVideoSwitch'");
    inner.toggleVideoSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_container, "field 'mLinContainer'");
    target.mLinContainer = finder.castView(view, R.id.lin_container, "field 'mLinContainer'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.rel_interval, "field 'mRelInterval'");
    target.mRelInterval = finder.castView(view, R.id.rel_interval, "field 'mRelInterval'");
    view = finder.findRequiredView(source, R.id.ll_style, "field 'mLlStyle'");
    target.mLlStyle = finder.castView(view, R.id.ll_style, "field 'mLlStyle'");
    view = finder.findRequiredView(source, R.id.rb_style_0, "field 'mRbStyle0'");
    target.mRbStyle0 = finder.castView(view, R.id.rb_style_0, "field 'mRbStyle0'");
    view = finder.findRequiredView(source, R.id.rb_style_1, "field 'mRbStyle1'");
    target.mRbStyle1 = finder.castView(view, R.id.rb_style_1, "field 'mRbStyle1'");
    view = finder.findRequiredView(source, R.id.iv_style, "field 'mIvStyle'");
    target.mIvStyle = finder.castView(view, R.id.iv_style, "field 'mIvStyle'");
    view = finder.findRequiredView(source, R.id.toggle_table_hidden, "field 'mToggleTableHidden' and method 'onClick'");
    target.mToggleTableHidden = finder.castView(view, R.id.toggle_table_hidden, "field 'mToggleTableHidden'");
    inner.toggleTableHiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_table_hidden, "field 'mRelTableHidden'");
    target.mRelTableHidden = finder.castView(view, R.id.rel_table_hidden, "field 'mRelTableHidden'");
    view = finder.findRequiredView(source, R.id.toggle_display_table_name, "field 'mToggleDisplayTableName' and method 'onClick'");
    target.mToggleDisplayTableName = finder.castView(view, R.id.toggle_display_table_name, "field 'mToggleDisplayTableName'");
    inner.toggleDisplayTableNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_display_table_name, "field 'mRelTableDisplayTableName'");
    target.mRelTableDisplayTableName = finder.castView(view, R.id.rel_display_table_name, "field 'mRelTableDisplayTableName'");
    // The returned unbinder holds the views needed to remove these listeners later.
    return inner;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps its own references to the views that got listeners, so unbind can remove those listeners
   * without reading the activity fields it is nulling.
   */
  protected static class InnerUnbinder<T extends RemoteTVSetupActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private T target;

    View relBackView;

    View relSaveView;

    View toggleMasterSwitchView;

    View btnMarqueeSaveView;

    View toggleImgSwitchView;

    View tvSaveIntervalView;

    View toggleVideoSwitchView;

    View toggleTableHiddenView;

    View toggleDisplayTableNameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws IllegalStateException instead of touching views whose
      // listeners were already removed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected unbind(T) does the clearing. target is nulled only after it returns, so an
      // exception inside leaves the target set.
      unbind(target);
      target = null;
    }

    /**
     * Follows the order bind wired the views. For the image checkbox, both the checked-change and
     * the click listener are removed, matching the two set in bind. Fields without listeners are
     * just nulled.
     */
    protected void unbind(T target) {
      relBackView.setOnClickListener(null);
      target.mRelBack = null;
      relSaveView.setOnClickListener(null);
      target.mRelSave = null;
      toggleMasterSwitchView.setOnClickListener(null);
      target.mToggleMasterSwitch = null;
      target.mEditMarquee = null;
      btnMarqueeSaveView.setOnClickListener(null);
      target.mBtnMarqueeSave = null;
      ((CompoundButton) toggleImgSwitchView).setOnCheckedChangeListener(null);
      toggleImgSwitchView.setOnClickListener(null);
      target.mToggleImgSwitch = null;
      target.mEditMin = null;
      target.mEditSecond = null;
      tvSaveIntervalView.setOnClickListener(null);
      target.mTvSaveInterval = null;
      toggleVideoSwitchView.setOnClickListener(null);
      target.mToggleVideoSwitch = null;
      target.mLinContainer = null;
      target.mTvTitle = null;
      target.mTvSave = null;
      target.mRelInterval = null;
      target.mLlStyle = null;
      target.mRbStyle0 = null;
      target.mRbStyle1 = null;
      target.mIvStyle = null;
      toggleTableHiddenView.setOnClickListener(null);
      target.mToggleTableHidden = null;
      target.mRelTableHidden = null;
      toggleDisplayTableNameView.setOnClickListener(null);
      target.mToggleDisplayTableName = null;
      target.mRelTableDisplayTableName = null;
    }
  }
}
