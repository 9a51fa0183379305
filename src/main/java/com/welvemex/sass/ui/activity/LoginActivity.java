/*
 * The login screen picks its layout and orientation from the landscape flag, and in portrait it
 * resizes views in proportion to the screen width. In onCreate it attaches focus listeners, asks
 * the presenter to refill saved credentials and check for an update, and requests storage and
 * phone-state permissions if any are missing. If the saved free-login timestamp is within
 * FREE_LOGIN_INTERVAL milliseconds of now, it jumps straight to MainActivity. As a LoginView, it
 * lets the presenter read and write the account, password, secret key, remember flag and mode.
 * Clicks bound through @OnClick land in onClick, where login runs only after all three text fields
 * are non-empty.
 */
package com.welvemex.sass.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvemex.sass.R;
import com.welvemex.sass.base.BaseActivityWrapper;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.base.config.LoginConfig;
import com.welvemex.sass.model.entity.CheckVersionEntity;
import com.welvemex.sass.presenter.LoginPresenterImpl;
import com.welvemex.sass.ui.dialog.UpdateDialog;
import com.welvemex.sass.ui.iView.LoginView;
import com.welvemex.sass.util.SystemUtils;
import com.welvemex.sass.util.ToastManager;

public class LoginActivity extends BaseActivityWrapper<LoginPresenterImpl> implements LoginView, View.OnClickListener, View.OnFocusChangeListener {
    //------定位地址切换------------
    @BindView(R.id.btn_mu)
    Button mBtnMu;
    @BindView(R.id.btn_dohko)
    Button mBtnDohko;
    @BindView(R.id.btn_www)
    Button mBtnWww;
    //------定位地址切换----end----

    @BindView(R.id.btn_del_sql)
    Button mBtnDelSql;

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_secret_key)
    EditText mEtSecretKey;

    @BindView(R.id.chk_remember_pwd)
    CheckBox mChkRememberPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.tv_secret_key)
    TextView mTvSecretKey;

    @BindView(R.id.ll_environment)
    LinearLayout mLlEnvironment;
    @BindView(R.id.rb_stand_alone_mode)
    RadioButton mRbStandAloneMode;
    @BindView(R.id.rb_online_mode)
    RadioButton mRbOnlineMode;
    @BindView(R.id.rg_app_mode)
    RadioGroup mRgAppMode;

    /**
     * This is set only by initViewParams, so it stays 0 when the layout is landscape.
     */
    private int BASE_UNIT;
    /**
     * This is compared against a difference of System.currentTimeMillis values, so the unit is
     * milliseconds.
     */
    private final int FREE_LOGIN_INTERVAL = 600000;//10分钟免登陆时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setLayoutId uses the same isLandscape check, so the locked orientation and the chosen
        // layout always match.
        setRequestedOrientation(SystemUtils.isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The landscape layout keeps its own dimensions, and only the portrait layout is rescaled
        // by code.
        if (!SystemUtils.isLandscape()) {
            initViewParams();
        }
        initEvent();
        initData();
        // The request is asynchronous, so startup continues and the outcome arrives later in
        // onRequestPermissionsResult.
        if (!isHasPermission()) {
            requestPermission();
        }
        LoginConfig loginConfig = SassApplication.getInstance().getLoginConfig();
        // For example, a timestamp saved five minutes ago gives 300000 <= 600000, so the user goes
        // straight to MainActivity. initData has already asked the presenter for the login info
        // and the version check before this jump.
        if (System.currentTimeMillis() - loginConfig.getFreeLoginTimeStamp() <= FREE_LOGIN_INTERVAL) {
            jumpPage();
        }
    }

    @Override
    protected int setLayoutId() {
        return SystemUtils.isLandscape() ? R.layout.fragment_login_sunmi_t1 : R.layout.fragment_login_dynamic_calc;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void initViewParams() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Integer division, for example 1080 / 69 = 15 on a phone that is 1080 px wide, so every
        // later size is a whole multiple of this unit.
        BASE_UNIT = dm.widthPixels / (SystemUtils.isPad(this) ? 77 : 69);

        setWH(mIvLogo, BASE_UNIT * 44, BASE_UNIT * 16);
        // This centres the logo by splitting the leftover width. With the unit at 15, the logo is
        // 660 wide and each side margin is (1080 - 660) / 2 = 210.
        setMargin(mIvLogo, (dm.widthPixels - BASE_UNIT * 44) / 2, BASE_UNIT * 19, (dm.widthPixels - BASE_UNIT * 44) / 2, BASE_UNIT * 7);

        // A width of 0 keeps the layout's width because setWH skips zero. Multiplying before
        // dividing gives 15 * 85 / 10 = 127 instead of losing the fraction.
        setWH(mEtAccount, 0, BASE_UNIT * 85 / 10);
        setMargin(mEtAccount, BASE_UNIT * 6, BASE_UNIT * 2, BASE_UNIT * 6, BASE_UNIT * 2);
        setWH(mTvAccount, BASE_UNIT * 12, BASE_UNIT * 4);
        // Passing 0 for top and bottom sets them to 0, because setMargin keeps the old value only
        // for left and right.
        setMargin(mTvAccount, BASE_UNIT * 9, 0, BASE_UNIT * 2, 0);

        setWH(mEtPwd, 0, BASE_UNIT * 85 / 10);
        setMargin(mEtPwd, BASE_UNIT * 6, BASE_UNIT * 2, BASE_UNIT * 6, BASE_UNIT * 2);
        setWH(mTvPwd, BASE_UNIT * 12, BASE_UNIT * 45 / 10);
        setMargin(mTvPwd, BASE_UNIT * 9, 0, BASE_UNIT * 2, 0);

        setWH(mEtSecretKey, 0, BASE_UNIT * 85 / 10);
        setMargin(mEtSecretKey, BASE_UNIT * 6, BASE_UNIT * 2, BASE_UNIT * 6, BASE_UNIT * 2);
        setWH(mTvSecretKey, BASE_UNIT * 12, BASE_UNIT * 4);
        setMargin(mTvSecretKey, BASE_UNIT * 9, 0, BASE_UNIT * 2, 0);

        setWH(mChkRememberPwd, BASE_UNIT * 18, BASE_UNIT * 4);
        setMargin(mChkRememberPwd, BASE_UNIT * 9, BASE_UNIT * 2, BASE_UNIT * 1, BASE_UNIT * 2);

        setWH(mBtnLogin, 0, BASE_UNIT * 85 / 10);
        setMargin(mBtnLogin, BASE_UNIT * 6, BASE_UNIT * 3, BASE_UNIT * 6, BASE_UNIT * 3);
        setMargin(mRgAppMode, 0, 0, BASE_UNIT * 6, 0);
    }

    /**
     * A zero for w or h means leave that dimension as the layout defined it, so a view cannot be
     * set to exactly 0 this way.
     */
    private void setWH(View view, int w, int h) {
        ViewGroup.LayoutParams la = view.getLayoutParams();
        if (w != 0) {
            la.width = w;
        }
        if (h != 0) {
            la.height = h;
        }
        view.setLayoutParams(la);
    }

    private void setMargin(View view, int left, int top, int right, int bottom) {
        // This only acts when the parent's layout params carry margins; otherwise the call does
        // nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams la = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // A zero left or right keeps the current margin, while top and bottom are always
            // replaced, including with 0.
            la.setMargins(left == 0 ? la.leftMargin : left, top, right == 0 ? la.rightMargin : right, bottom);
            view.setLayoutParams(la);
        }
    }

    private void initData() {
        mLlEnvironment.setVisibility(View.GONE);
        // The presenter is expected to push saved values back through setAccount, setPwd,
        // setSecretKey, setChecked and setLoginMode.
        presenter.getLoginInfo();
        presenter.checkVersion();
    }

    private void setSelection(EditText edit, int length) {
        edit.setSelection(length);
    }

    /**
     * The fields are checked in the order account, password, secret key, and only the first empty
     * one shakes. Because the getters trim, a field with only spaces counts as empty.
     */
    private boolean checkEditIsEmpty() {

        if (TextUtils.isEmpty(getAccount())) {
            shake(mEtAccount);
            return true;
        } else if (TextUtils.isEmpty(getPwd())) {
            shake(mEtPwd);
            return true;
        } else if (TextUtils.isEmpty(getSecretKey())) {
            shake(mEtSecretKey);
            return true;
        }
        return false;
    }

    private void shake(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    /****************************************getter*****************************************/
    @Override
    public String getAccount() {
        return getInputInfo(mEtAccount);
    }

    @Override
    public String getPwd() {
        return getInputInfo(mEtPwd);
    }

    @Override
    public String getSecretKey() {
        return getInputInfo(mEtSecretKey);
    }

    @Override
    public boolean isChecked() {
        return mChkRememberPwd.isChecked();
    }

    /****************************************setter*****************************************/
    @Override
    public void setAccount(String account) {
        mEtAccount.setText(account);
    }

    @Override
    public void setPwd(String pwd) {
        mEtPwd.setText(pwd);
    }

    @Override
    public void setSecretKey(String secretKey) {
        mEtSecretKey.setText(secretKey);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mChkRememberPwd.setChecked(isChecked);
    }

    @Override
    public void showUpdateDialog(CheckVersionEntity.AppInfo appInfo) {
        UpdateDialog dialog = new UpdateDialog(this, appInfo);
        dialog.show();
    }

    @Override
    public void jumpPage() {
        // finish() removes the login screen, so pressing back in MainActivity does not return
        // here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /*获取模式，10000单机模式，10001网络模式*/
    @Override
    public int getLoginMode() {
        // Online is returned whenever the stand-alone button is not checked, including when
        // neither button is checked.
        if (mRbStandAloneMode.isChecked()) {
            return GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE;
        } else {
            return GlobalAppConfig.APP_GLOBAL_MODE_ONLINE;
        }
    }

    @Override
    public void setLoginMode(int mode) {
        // Any other value leaves both radio buttons as they were.
        switch (mode) {
            case GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE:
                mRbStandAloneMode.setChecked(true);
                break;
            case GlobalAppConfig.APP_GLOBAL_MODE_ONLINE:
                mRbOnlineMode.setChecked(true);
                break;
        }
    }

    private String getInputInfo(EditText e) {
        // Leading and trailing whitespace is removed, which checkEditIsEmpty and the focus handler
        // both rely on.
        return e.getText().toString().trim();
    }

    /*******************************************public*******************************************/
    @Override
    public void dispatchViewUpdate(int viewState) {
    }

    @Override
    public void showMessage(String msg) {
        ToastManager.showShortToast(msg);
    }
    /******************************************onClick**************************************/

    @Override
    @OnClick({R.id.btn_del_sql, R.id.rb_stand_alone_mode, R.id.rb_online_mode, R.id.chk_remember_pwd, R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_del_sql:
                presenter.delAllSQLData();
                break;
            case R.id.btn_login:
                // presenter.getLogin runs only when checkEditIsEmpty found no blank field.
                if (!checkEditIsEmpty()) {
                    presenter.getLogin(this);
                }
                break;
            case R.id.rb_stand_alone_mode:
                this.setLoginMode(GlobalAppConfig.APP_GLOBAL_MODE_STAND_ALONE);
                break;
            case R.id.rb_online_mode:
                this.setLoginMode(GlobalAppConfig.APP_GLOBAL_MODE_ONLINE);
                break;
        }
    }

    private void initEvent() {
        mEtAccount.setOnFocusChangeListener(this);
        mEtPwd.setOnFocusChangeListener(this);
        mEtSecretKey.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When a field gains focus, the cursor moves to the length of the trimmed text. For "abc
        // " that is 3, so the cursor lands after "c" and before the trailing spaces.
        switch (v.getId()) {
            case R.id.et_account:
                if (hasFocus) {
                    this.setSelection(mEtAccount, this.getAccount().length());
                }
                break;
            case R.id.et_pwd:
                if (hasFocus) {
                    this.setSelection(mEtPwd, this.getPwd().length());
                }
                break;
            case R.id.et_secret_key:
                if (hasFocus) {
                    this.setSelection(mEtSecretKey, this.getSecretKey().length());
                }
                break;
        }
    }

    /**
     * isHasPermission checks all of these permissions, and requestPermission requests them all
     * together.
     */
    private final String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * android6.0 权限动态获取
     */
    private Boolean isHasPermission() {
        // Below API 23 permissions are granted at install time, so the method reports true without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < mPermissionList.length; i++) {
                if (checkSelfPermission(mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void requestPermission() {
        // The request code 30 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, mPermissionList, 30);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission is still denied, the user only gets a warning toast, and the request
        // is not repeated.
        if (requestCode == 30 && !isHasPermission()) {
            ToastManager.showShortToast("未允许权限将影响正常使用");
        }
    }
}
