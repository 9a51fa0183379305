/*
 * Contract for a login screen: getter and setter pairs for account, password, login mode, a
 * checked flag and a secret key, plus page navigation and an update dialog.
 */
package com.welvemex.sass.ui.iView;

import com.welvemex.sass.model.entity.CheckVersionEntity;

/**
 * @describe 服务于登陆页面
 */
public interface LoginView extends BaseView {
    String getAccount();

    void setAccount(String account);

    String getPwd();

    void setPwd(String pwd);

    int getLoginMode();

    void setLoginMode(int mode);

    boolean isChecked();

    void setChecked(boolean checked);

    String getSecretKey();

    void setSecretKey(String secretKey);

    void jumpPage();

    void showUpdateDialog(CheckVersionEntity.AppInfo appInfo);
}
