/*
 * Connects LoginActivity's view fields to the views in its layout by resource id, and sends clicks
 * from five of those views (the delete-data button, the remember-password checkbox, the login
 * button and both mode radio buttons) to target.onClick. bind fills all seventeen fields and
 * returns an InnerUnbinder that holds the five clickable views. unbind later uses those views to
 * detach the listeners, then sets every field back to null. The unbinder can be used once, and a
 * second unbind call throws IllegalStateException.
 */
package com.welvemex.sass.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvemex.sass.R;

public class LoginActivity$$ViewBinder<T extends com.welvemex.sass.ui.activity.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field, and the method where there is one, in the error
    // ButterKnife raises when the id is missing from the layout or castView gets a view of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.btn_mu, "field 'mBtnMu'");
    target.mBtnMu = finder.<Button>castView(view, R.id.btn_mu, "field 'mBtnMu'");
    view = finder.findRequiredView(source, R.id.btn_dohko, "field 'mBtnDohko'");
    target.mBtnDohko = finder.<Button>castView(view, R.id.btn_dohko, "field 'mBtnDohko'");
    view = finder.findRequiredView(source, R.id.btn_www, "field 'mBtnWww'");
    target.mBtnWww = finder.<Button>castView(view, R.id.btn_www, "field 'mBtnWww'");
    view = finder.findRequiredView(source, R.id.btn_del_sql, "field 'mBtnDelSql' and method 'onClick'");
    target.mBtnDelSql = finder.<Button>castView(view, R.id.btn_del_sql, "field 'mBtnDelSql'");
    // The raw view is kept on the unbinder because unbind sets target.mBtnDelSql to null and still
    // needs a handle to clear the listener.
    unbinder.delSqlView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has been posted, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.<EditText>castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.<EditText>castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_secret_key, "field 'mEtSecretKey'");
    target.mEtSecretKey = finder.<EditText>castView(view, R.id.et_secret_key, "field 'mEtSecretKey'");
    view = finder.findRequiredView(source, R.id.chk_remember_pwd, "field 'mChkRememberPwd' and method 'onClick'");
    target.mChkRememberPwd = finder.<CheckBox>castView(view, R.id.chk_remember_pwd, "field 'mChkRememberPwd'");
    unbinder.chkRememberPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.<Button>castView(view, R.id.btn_login, "field 'mBtnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.<ImageView>castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.<TextView>castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'mTvPwd'");
    target.mTvPwd = finder.<TextView>castView(view, R.id.tv_pwd, "field 'mTvPwd'");
    view = finder.findRequiredView(source, R.id.tv_secret_key, "field 'mTvSecretKey'");
    target.mTvSecretKey = finder.<TextView>castView(view, R.id.tv_secret_key, "field 'mTvSecretKey'");
    view = finder.findRequiredView(source, R.id.ll_environment, "field 'mLlEnvironment'");
    target.mLlEnvironment = finder.<LinearLayout>castView(view, R.id.ll_environment, "field 'mLlEnvironment'");
    view = finder.findRequiredView(source, R.id.rb_stand_alone_mode, "field 'mRbStandAloneMode' and method 'onClick'");
    target.mRbStandAloneMode = finder.<RadioButton>castView(view, R.id.rb_stand_alone_mode, "field 'mRbStandAloneMode'");
    unbinder.rbStandAloneModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_online_mode, "field 'mRbOnlineMode' and method 'onClick'");
    target.mRbOnlineMode = finder.<RadioButton>castView(view, R.id.rb_online_mode, "field 'mRbOnlineMode'");
    unbinder.rbOnlineModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group gets no listener here, so mode changes reach the activity only through the
    // two radio buttons' clicks.
    view = finder.findRequiredView(source, R.id.rg_app_mode, "field 'mRgAppMode'");
    target.mRgAppMode = finder.<RadioGroup>castView(view, R.id.rg_app_mode, "field 'mRgAppMode'");
    // The caller keeps this unbinder and calls unbind when the views go away.
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * This holds the target and the five views that got click listeners; it is created once per bind
   * call.
   */
  protected static class InnerUnbinder<T extends com.welvemex.sass.ui.activity.LoginActivity> implements Unbinder {
    /**
     * A null target means the bindings are already cleared; unbind() tests this.
     */
    private T target;

    View delSqlView;

    View chkRememberPwdView;

    View btnLoginView;

    View rbStandAloneModeView;

    View rbOnlineModeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes a second unbind fail loudly instead of touching fields on an activity
      // that was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared on the stored view before the matching field is set to null, so the
     * view stops calling onClick on the activity.
     */
    protected void unbind(T target) {
      target.mBtnMu = null;
      target.mBtnDohko = null;
      target.mBtnWww = null;
      delSqlView.setOnClickListener(null);
      target.mBtnDelSql = null;
      target.mEtAccount = null;
      target.mEtPwd = null;
      target.mEtSecretKey = null;
      chkRememberPwdView.setOnClickListener(null);
      target.mChkRememberPwd = null;
      btnLoginView.setOnClickListener(null);
      target.mBtnLogin = null;
      target.mIvLogo = null;
      target.mTvAccount = null;
      target.mTvPwd = null;
      target.mTvSecretKey = null;
      target.mLlEnvironment = null;
      rbStandAloneModeView.setOnClickListener(null);
      target.mRbStandAloneMode = null;
      rbOnlineModeView.setOnClickListener(null);
      target.mRbOnlineMode = null;
      target.mRgAppMode = null;
    }
  }
}
