/*
 * Binds every id in the keypad layout to its field on a BottomKeyPadView, routes clicks to its
 * handlers, and can undo both later. bind looks up each view in turn and casts it into the
 * matching target field. For clickable views it also stores the view on an InnerUnbinder and
 * installs a debouncing listener that forwards to target.onClick, or to target.onPlayClick for the
 * play button. The returned InnerUnbinder is the only place those clickable views are kept. Its
 * unbind clears every listener it recorded and nulls every target field, then drops the target,
 * and a second call is rejected. Subclasses can swap the unbinder through createUnbinder.
 */
package com.welvemex.sass.ui.widget.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;
import com.welvemex.sass.ui.activity.printtag.ServiceTagView;

/**
 * Implements ButterKnife's ViewBinder for any BottomKeyPadView subtype, so a subclass of the view
 * reuses these bindings unchanged.
 */
public class BottomKeyPadView$$ViewBinder<T extends BottomKeyPadView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is set; if a later lookup throws, no unbinder is returned at all.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One variable is reused for every lookup; only the unbinder fields keep a view beyond its own
    // step.
    View view;
    // findRequiredView throws when the id is absent from source, and this description names the
    // field and method in that error. Every id here must therefore exist in whichever layout was
    // inflated.
    view = finder.findRequiredView(source, R.id.btn_bottomsheet_show, "field 'mBtnBottomsheetShow' and method 'onClick'");
    // castView checks the type, so a view of the wrong class fails with the field description
    // instead of a bare ClassCastException.
    target.mBtnBottomsheetShow = (Button) finder.castView(view, R.id.btn_bottomsheet_show, "field 'mBtnBottomsheetShow'");
    // Kept so unbind can later remove the listener from this exact view.
    unbinder.btnBottomsheetShowView = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable runs, so a
    // rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener except the play button's calls the same onClick, which tells the sources
        // apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bottomsheet_hidden, "field 'mBtnBottomsheetHidden' and method 'onClick'");
    target.mBtnBottomsheetHidden = (Button) finder.castView(view, R.id.btn_bottomsheet_hidden, "field 'mBtnBottomsheetHidden'");
    unbinder.btnBottomsheetHiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener, so the unbinder has no slot for them.
    view = finder.findRequiredView(source, R.id.tv_bottom_phone, "field 'mTvBottomPhone'");
    target.mTvBottomPhone = (TextView) finder.castView(view, R.id.tv_bottom_phone, "field 'mTvBottomPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone_num, "field 'mFraPhoneNum' and method 'onClick'");
    target.mFraPhoneNum = (RelativeLayout) finder.castView(view, R.id.rl_phone_num, "field 'mFraPhoneNum'");
    unbinder.phoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bottom_num_minus, "field 'mImgBottomNumMinus' and method 'onClick'");
    target.mImgBottomNumMinus = (ImageView) finder.castView(view, R.id.img_bottom_num_minus, "field 'mImgBottomNumMinus'");
    unbinder.numMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the phone text, the count view is bound for reading and writing its text and has no
    // click handler.
    view = finder.findRequiredView(source, R.id.tv_people_count, "field 'mTvPeopleCount'");
    target.mTvPeopleCount = (TextView) finder.castView(view, R.id.tv_people_count, "field 'mTvPeopleCount'");
    view = finder.findRequiredView(source, R.id.fra_per_num, "field 'mFraPerNum' and method 'onClick'");
    target.mFraPerNum = (FrameLayout) finder.castView(view, R.id.fra_per_num, "field 'mFraPerNum'");
    unbinder.perNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bottom_mum_plus, "field 'mImgBottomMumPlus' and method 'onClick'");
    target.mImgBottomMumPlus = (ImageView) finder.castView(view, R.id.img_bottom_mum_plus, "field 'mImgBottomMumPlus'");
    unbinder.numPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All twelve keypad keys forward to onClick, which handles them alike and reads each key's tag
    // to learn its value, so the binding order among them does not matter.
    view = finder.findRequiredView(source, R.id.btn_keyboard_seven, "field 'mBtnKeyboardSeven' and method 'onClick'");
    target.mBtnKeyboardSeven = (Button) finder.castView(view, R.id.btn_keyboard_seven, "field 'mBtnKeyboardSeven'");
    unbinder.keyboardSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_eight, "field 'mBtnKeyboardEight' and method 'onClick'");
    target.mBtnKeyboardEight = (Button) finder.castView(view, R.id.btn_keyboard_eight, "field 'mBtnKeyboardEight'");
    unbinder.keyboardEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_nine, "field 'mBtnKeyboardNine' and method 'onClick'");
    target.mBtnKeyboardNine = (Button) finder.castView(view, R.id.btn_keyboard_nine, "field 'mBtnKeyboardNine'");
    unbinder.keyboardNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_four, "field 'mBtnKeyboardFour' and method 'onClick'");
    target.mBtnKeyboardFour = (Button) finder.castView(view, R.id.btn_keyboard_four, "field 'mBtnKeyboardFour'");
    unbinder.keyboardFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_five, "field 'mBtnKeyboardFive' and method 'onClick'");
    target.mBtnKeyboardFive = (Button) finder.castView(view, R.id.btn_keyboard_five, "field 'mBtnKeyboardFive'");
    unbinder.keyboardFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_six, "field 'mBtnKeyboardSix' and method 'onClick'");
    target.mBtnKeyboardSix = (Button) finder.castView(view, R.id.btn_keyboard_six, "field 'mBtnKeyboardSix'");
    unbinder.keyboardSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_one, "field 'mBtnKeyboardOne' and method 'onClick'");
    target.mBtnKeyboardOne = (Button) finder.castView(view, R.id.btn_keyboard_one, "field 'mBtnKeyboardOne'");
    unbinder.keyboardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_two, "field 'mBtnKeyboardTwo' and method 'onClick'");
    target.mBtnKeyboardTwo = (Button) finder.castView(view, R.id.btn_keyboard_two, "field 'mBtnKeyboardTwo'");
    unbinder.keyboardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_three, "field 'mBtnKeyboardThree' and method 'onClick'");
    target.mBtnKeyboardThree = (Button) finder.castView(view, R.id.btn_keyboard_three, "field 'mBtnKeyboardThree'");
    unbinder.keyboardThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clear and delete are bound exactly like digit keys; onClick tells them apart only by their
    // tag values.
    view = finder.findRequiredView(source, R.id.btn_keyboard_clear, "field 'mBtnKeyboardClear' and method 'onClick'");
    target.mBtnKeyboardClear = (Button) finder.castView(view, R.id.btn_keyboard_clear, "field 'mBtnKeyboardClear'");
    unbinder.keyboardClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_zero, "field 'mBtnKeyboardZero' and method 'onClick'");
    target.mBtnKeyboardZero = (Button) finder.castView(view, R.id.btn_keyboard_zero, "field 'mBtnKeyboardZero'");
    unbinder.keyboardZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_keyboard_del, "field 'mBtnKeyboardDel' and method 'onClick'");
    target.mBtnKeyboardDel = (Button) finder.castView(view, R.id.btn_keyboard_del, "field 'mBtnKeyboardDel'");
    unbinder.keyboardDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The table-type boxes are CheckBoxes, so a tap toggles the box before the forwarded onClick
    // runs.
    view = finder.findRequiredView(source, R.id.cb_bottom_customer, "field 'mCbBottomCustomer' and method 'onClick'");
    target.mCbBottomCustomer = (CheckBox) finder.castView(view, R.id.cb_bottom_customer, "field 'mCbBottomCustomer'");
    unbinder.customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bottom_small, "field 'mCbBottomSmall' and method 'onClick'");
    target.mCbBottomSmall = (CheckBox) finder.castView(view, R.id.cb_bottom_small, "field 'mCbBottomSmall'");
    unbinder.smallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bottom_middle, "field 'mCbBottomMiddle' and method 'onClick'");
    target.mCbBottomMiddle = (CheckBox) finder.castView(view, R.id.cb_bottom_middle, "field 'mCbBottomMiddle'");
    unbinder.middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bottom_big, "field 'mCbBottomBig' and method 'onClick'");
    target.mCbBottomBig = (CheckBox) finder.castView(view, R.id.cb_bottom_big, "field 'mCbBottomBig'");
    unbinder.bigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bottom_big_plus, "field 'mCbBottomBigPlus' and method 'onClick'");
    target.mCbBottomBigPlus = (CheckBox) finder.castView(view, R.id.cb_bottom_big_plus, "field 'mCbBottomBigPlus'");
    unbinder.bigPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bottom_f, "field 'mCbBottomF' and method 'onClick'");
    target.mCbBottomF = (CheckBox) finder.castView(view, R.id.cb_bottom_f, "field 'mCbBottomF'");
    unbinder.fView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bottom_g, "field 'mCbBottomG' and method 'onClick'");
    target.mCbBottomG = (CheckBox) finder.castView(view, R.id.cb_bottom_g, "field 'mCbBottomG'");
    unbinder.gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The popup container gets no click listener here; BottomKeyPadView sets a touch listener on
    // it itself.
    view = finder.findRequiredView(source, R.id.rl_bottom_popup, "field 'mRlBottomPopup'");
    target.mRlBottomPopup = (RelativeLayout) finder.castView(view, R.id.rl_bottom_popup, "field 'mRlBottomPopup'");
    // The tag view is cast to ServiceTagView, so the layout must use that class for this id.
    view = finder.findRequiredView(source, R.id.view_tag, "field 'mViewTag'");
    target.mViewTag = (ServiceTagView) finder.castView(view, R.id.view_tag, "field 'mViewTag'");
    // The play button has no target field, so only the view is looked up and kept on the unbinder
    // for its listener. onPlayClick is package-private, and this binder can call it because it
    // shares the package.
    view = finder.findRequiredView(source, R.id.btn_play, "method 'onPlayClick'");
    unbinder.playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings, since nothing else holds the
    // clickable views.
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each view that got a listener, so unbinding can reverse bind step by
   * step.
   */
  protected static class InnerUnbinder<T extends BottomKeyPadView> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private T target;

    /**
     * Each of these fields stores one view whose click listener was set in bind; views bound
     * without a listener are not stored.
     */
    View btnBottomsheetShowView;

    View btnBottomsheetHiddenView;

    View phoneNumView;

    View numMinusView;

    View perNumView;

    View numPlusView;

    View keyboardSevenView;

    View keyboardEightView;

    View keyboardNineView;

    View keyboardFourView;

    View keyboardFiveView;

    View keyboardSixView;

    View keyboardOneView;

    View keyboardTwoView;

    View keyboardThreeView;

    View keyboardClearView;

    View keyboardZeroView;

    View keyboardDelView;

    View customerView;

    View smallView;

    View middleView;

    View bigView;

    View bigPlusView;

    View fView;

    View gView;

    /**
     * The only stored view without a matching target field.
     */
    View playView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable step runs while target is still set, and only then is target dropped.
      unbind(target);
      target = null;
    }

    /**
     * Walks the bindings in the same order as bind. For each clickable view it removes the
     * listener from the stored view and then nulls the target's field. A field left out here would
     * keep its view referenced from the target after unbinding.
     */
    protected void unbind(T target) {
      btnBottomsheetShowView.setOnClickListener(null);
      target.mBtnBottomsheetShow = null;
      btnBottomsheetHiddenView.setOnClickListener(null);
      target.mBtnBottomsheetHidden = null;
      // Display-only views have no listener to remove, so only the field is cleared.
      target.mTvBottomPhone = null;
      phoneNumView.setOnClickListener(null);
      target.mFraPhoneNum = null;
      numMinusView.setOnClickListener(null);
      target.mImgBottomNumMinus = null;
      target.mTvPeopleCount = null;
      perNumView.setOnClickListener(null);
      target.mFraPerNum = null;
      numPlusView.setOnClickListener(null);
      target.mImgBottomMumPlus = null;
      keyboardSevenView.setOnClickListener(null);
      target.mBtnKeyboardSeven = null;
      keyboardEightView.setOnClickListener(null);
      target.mBtnKeyboardEight = null;
      keyboardNineView.setOnClickListener(null);
      target.mBtnKeyboardNine = null;
      keyboardFourView.setOnClickListener(null);
      target.mBtnKeyboardFour = null;
      keyboardFiveView.setOnClickListener(null);
      target.mBtnKeyboardFive = null;
      keyboardSixView.setOnClickListener(null);
      target.mBtnKeyboardSix = null;
      keyboardOneView.setOnClickListener(null);
      target.mBtnKeyboardOne = null;
      keyboardTwoView.setOnClickListener(null);
      target.mBtnKeyboardTwo = null;
      keyboardThreeView.setOnClickListener(null);
      target.mBtnKeyboardThree = null;
      keyboardClearView.setOnClickListener(null);
      target.mBtnKeyboardClear = null;
      keyboardZeroView.setOnClickListener(null);
      target.mBtnKeyboardZero = null;
      keyboardDelView.setOnClickListener(null);
      target.mBtnKeyboardDel = null;
      customerView.setOnClickListener(null);
      target.mCbBottomCustomer = null;
      smallView.setOnClickListener(null);
      target.mCbBottomSmall = null;
      middleView.setOnClickListener(null);
      target.mCbBottomMiddle = null;
      bigView.setOnClickListener(null);
      target.mCbBottomBig = null;
      bigPlusView.setOnClickListener(null);
      target.mCbBottomBigPlus = null;
      fView.setOnClickListener(null);
      target.mCbBottomF = null;
      gView.setOnClickListener(null);
      target.mCbBottomG = null;
      // Neither the popup container nor the tag view got a listener in bind, so only their fields
      // are cleared.
      target.mRlBottomPopup = null;
      target.mViewTag = null;
      // The play view has no target field, so removing its listener is its only cleanup.
      playView.setOnClickListener(null);
    }
  }
}
