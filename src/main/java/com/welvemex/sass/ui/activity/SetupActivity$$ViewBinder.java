/*
 * Connects the settings screen's views and click handlers to a SetupActivity instance, and later
 * removes those connections. bind looks up each required view by resource id in source through the
 * Finder and casts it into the matching target field. For clickable views it also attaches a
 * debouncing listener that forwards to one of the target's click methods. Each view that gets a
 * listener is stored in the InnerUnbinder, which is created first, because unbind needs those
 * references to clear the listeners. The unbinder returned by bind is the only handle for undoing
 * the bindings, and it can be used once.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.widget.ToggleButton;

/**
 * T is bounded by SetupActivity so the binder can write that class's package-private fields and
 * call its click methods directly.
 */
public class SetupActivity$$ViewBinder<T extends com.welvemex.sass.ui.activity.SetupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as it
    // is bound. createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    SetupActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source instead of returning null. The
    // description string names the field and method that needed the view, so the failure points at
    // them.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack' and method 'onClick'");
    target.mRelBack = (RelativeLayout) finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    // The view is kept on the unbinder so unbind can still clear this listener after mRelBack has
    // been set to null.
    unbinder.relBackView = view;
    // A DebouncingOnClickListener ignores a click that follows another too closely, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row routed to the shared onClick passes the clicked view, and onClick tells the
        // rows apart by that view's id.
        target.onClick(p0);
      }
    });
    // Display-only views such as the title get a field but no listener, so nothing is saved on the
    // unbinder for them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rel_save, "field 'mRelSave'");
    target.mRelSave = (RelativeLayout) finder.castView(view, R.id.rel_save, "field 'mRelSave'");
    view = finder.findRequiredView(source, R.id.tv_net, "field 'mTvNet'");
    target.mTvNet = (TextView) finder.castView(view, R.id.tv_net, "field 'mTvNet'");
    view = finder.findRequiredView(source, R.id.rel_net, "field 'mRelNet' and method 'onClick'");
    target.mRelNet = (RelativeLayout) finder.castView(view, R.id.rel_net, "field 'mRelNet'");
    unbinder.relNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remote take-number toggle is clickable as well, and its click is routed to the same
    // onClick as the rows.
    view = finder.findRequiredView(source, R.id.toggle_net_takeno, "field 'mToggleNetTakeno' and method 'onClick'");
    target.mToggleNetTakeno = (ToggleButton) finder.castView(view, R.id.toggle_net_takeno, "field 'mToggleNetTakeno'");
    unbinder.toggleNetTakenoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_net_takeno, "field 'mRelNetTakeno'");
    target.mRelNetTakeno = (RelativeLayout) finder.castView(view, R.id.rel_net_takeno, "field 'mRelNetTakeno'");
    view = finder.findRequiredView(source, R.id.rel_print, "field 'mRelPrint' and method 'onClick'");
    target.mRelPrint = (RelativeLayout) finder.castView(view, R.id.rel_print, "field 'mRelPrint'");
    unbinder.relPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_voicetmp, "field 'mRelVoicetmp' and method 'onClick'");
    target.mRelVoicetmp = (RelativeLayout) finder.castView(view, R.id.rel_voicetmp, "field 'mRelVoicetmp'");
    unbinder.relVoicetmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate'");
    target.mTvUpdate = (TextView) finder.castView(view, R.id.tv_update, "field 'mTvUpdate'");
    view = finder.findRequiredView(source, R.id.rel_update, "field 'mRelUpdate' and method 'onClick'");
    target.mRelUpdate = (RelativeLayout) finder.castView(view, R.id.rel_update, "field 'mRelUpdate'");
    unbinder.relUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_queue_jump, "field 'mRelQueueJump' and method 'onClick'");
    target.mRelQueueJump = (RelativeLayout) finder.castView(view, R.id.rel_queue_jump, "field 'mRelQueueJump'");
    unbinder.relQueueJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_remote_TV, "field 'mRelRemoteTV' and method 'onClick'");
    target.mRelRemoteTV = (RelativeLayout) finder.castView(view, R.id.rel_remote_TV, "field 'mRelRemoteTV'");
    unbinder.relRemoteTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two toggles get no click listener here. SetupActivity reacts to them through the
    // toggle-change callbacks it registers itself.
    view = finder.findRequiredView(source, R.id.toggle_onekey_num, "field 'toggleOnekeyNum'");
    target.toggleOnekeyNum = (ToggleButton) finder.castView(view, R.id.toggle_onekey_num, "field 'toggleOnekeyNum'");
    view = finder.findRequiredView(source, R.id.toggle_show_mobile, "field 'toggleShowMobile'");
    target.toggleShowMobile = (ToggleButton) finder.castView(view, R.id.toggle_show_mobile, "field 'toggleShowMobile'");
    view = finder.findRequiredView(source, R.id.rel_report, "field 'relReport' and method 'onClick'");
    target.relReport = (RelativeLayout) finder.castView(view, R.id.rel_report, "field 'relReport'");
    unbinder.relReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_onekey_help, "field 'oneKeyHelp' and method 'onClick'");
    target.oneKeyHelp = (FrameLayout) finder.castView(view, R.id.fl_onekey_help, "field 'oneKeyHelp'");
    unbinder.oneKeyHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_tableswitch, "field 'mRelTableswitch' and method 'onClick'");
    target.mRelTableswitch = (RelativeLayout) finder.castView(view, R.id.rel_tableswitch, "field 'mRelTableswitch'");
    unbinder.relTableswitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast is needed because the target field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_tableswitch, "field 'mViewTableswitch'");
    target.mViewTableswitch = view;
    // These three views have no field on the target. They are looked up only to attach listeners,
    // so the unbinder holds the only reference to them.
    view = finder.findRequiredView(source, R.id.icv_voice_prompt, "method 'onVoicePromptClick'");
    unbinder.voicePromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of these three views forwards to its own dedicated method instead of the shared
        // onClick.
        target.onVoicePromptClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icv_receipt, "method 'onReceiptClick'");
    unbinder.receiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiptClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icv_printtag, "method 'onPrintTagClick'");
    unbinder.printTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintTagClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory method, so a subclass of the binder can return a subclass of InnerUnbinder
   * with its own cleanup.
   */
  protected SetupActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SetupActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener, so one unbind pass can detach all
   * listeners and clear the target's fields.
   */
  protected static class InnerUnbinder<T extends com.welvemex.sass.ui.activity.SetupActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of the first unbind. A null value marks the
     * bindings as already released.
     */
    private T target;

    View relBackView;

    View relNetView;

    View toggleNetTakenoView;

    View relPrintView;

    View relVoicetmpView;

    View relUpdateView;

    View relQueueJumpView;

    View relRemoteTVView;

    View relReportView;

    View oneKeyHelpView;

    View relTableswitchView;

    View voicePromptView;

    View receiptView;

    View printTagView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of doing nothing, because the first call already cleared
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable unbind(T) does the work on the target passed in. The field is cleared only
      // after that call returns.
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored on the unbinder, not through the target's
     * fields, so it does not matter that those fields are cleared in the same pass. An override
     * should keep both steps.
     */
    protected void unbind(T target) {
      relBackView.setOnClickListener(null);
      target.mRelBack = null;
      target.mTvTitle = null;
      target.mRelSave = null;
      target.mTvNet = null;
      relNetView.setOnClickListener(null);
      target.mRelNet = null;
      toggleNetTakenoView.setOnClickListener(null);
      target.mToggleNetTakeno = null;
      target.mRelNetTakeno = null;
      relPrintView.setOnClickListener(null);
      target.mRelPrint = null;
      relVoicetmpView.setOnClickListener(null);
      target.mRelVoicetmp = null;
      target.mTvUpdate = null;
      relUpdateView.setOnClickListener(null);
      target.mRelUpdate = null;
      relQueueJumpView.setOnClickListener(null);
      target.mRelQueueJump = null;
      relRemoteTVView.setOnClickListener(null);
      target.mRelRemoteTV = null;
      target.toggleOnekeyNum = null;
      target.toggleShowMobile = null;
      relReportView.setOnClickListener(null);
      target.relReport = null;
      oneKeyHelpView.setOnClickListener(null);
      target.oneKeyHelp = null;
      relTableswitchView.setOnClickListener(null);
      target.mRelTableswitch = null;
      target.mViewTableswitch = null;
      // These last three views have no target field, so clearing their listeners is the only
      // cleanup they need.
      voicePromptView.setOnClickListener(null);
      receiptView.setOnClickListener(null);
      printTagView.setOnClickListener(null);
    }
  }
}
