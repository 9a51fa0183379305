/*
 * Holds the login settings: environment type, shop account and password, device authorization
 * strings, first-login marker, device ID and free-login timestamp. save() writes the whole object
 * as Gson JSON under "sass_login_config", replacing what was there before. Unlike the global
 * config, nothing is read back or merged first. The string fields start as "" rather than null, so
 * a fresh instance still writes those keys, because Gson omits null fields by default.
 */
package com.welvemex.sass.base.config;

import com.welvemex.sass.util.SPUtils;
import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能：登陆配置
 */
public class LoginConfig {

    /**
     * Three environment values with WWW (3) as the default. The EnvirmentType annotation has
     * source retention and no value list, so setEnvirmentType accepts any int.
     */
    public static final int TYPE_ENVIRONMENT_WWW = 3;
    public static final int TYPE_ENVIRONMENT_MU = 1;
    public static final int TYPE_ENVIRONMENT_DOHKO = 2;

    @EnvirmentType
    private int mEnvirmentType = TYPE_ENVIRONMENT_WWW;

    //店铺账号
    private String mShopAccount = "";
    //店铺密码
    private String mShopPwd = "";
    //设备授权号
    private String mShopSecret = "";
    //设备授权号辅助
    private String mShopSecretCopy = "";
    /**
     * Stored and returned as-is; nothing in this class reads it.
     */
    private boolean mChecked;
    //是否首次登录
    private String mFirstLogin = "";
    //设备唯一标识
    private String mDeviceID = "";
    //免密登录时间戳
    private long mFreeLoginTimeStamp;

    public int getEnvirmentType() {
        return mEnvirmentType;
    }

    public void setEnvirmentType(int envirmentType) {
        this.mEnvirmentType = envirmentType;
    }

    public String getShopAccount() {
        return mShopAccount;
    }

    public void setShopAccount(String shopAccount) {
        this.mShopAccount = shopAccount;
    }

    public String getShopPwd() {
        return mShopPwd;
    }

    public void setShopPwd(String shopPwd) {
        this.mShopPwd = shopPwd;
    }

    public String getShopSecret() {
        return mShopSecret;
    }

    public void setShopSecret(String mShopSecret) {
        this.mShopSecret = mShopSecret;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }

    public String getFirstLogin() {
        return mFirstLogin;
    }

    public void setFirstLogin(String mFirstLogin) {
        this.mFirstLogin = mFirstLogin;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public void setDeviceID(String mDeviceID) {
        this.mDeviceID = mDeviceID;
    }

    public long getFreeLoginTimeStamp() {
        return mFreeLoginTimeStamp;
    }

    public void setFreeLoginTimeStamp(long mFreeLoginTimeStamp) {
        this.mFreeLoginTimeStamp = mFreeLoginTimeStamp;
    }

    /**
     * Kept apart from mShopSecret; setting either one leaves the other unchanged.
     */
    public String getShopSecretCopy() {
        return mShopSecretCopy;
    }

    public void setShopSecretCopy(String shopSecretCopy) {
        this.mShopSecretCopy = shopSecretCopy;
    }

    /**
     * Field names become the JSON keys, so renaming a field loses the value already saved under
     * the old name.
     */
    public void save() {
        SPUtils.writeStringToSP("sass_login_config", new Gson().toJson(this));
    }

    @Override
    public String toString() {
        // The output includes the account password and both secret strings in plain text.
        return "LoginConfig{" +
                "mEnvirmentType=" + mEnvirmentType +
                ", mShopAccount='" + mShopAccount + '\'' +
                ", mShopPwd='" + mShopPwd + '\'' +
                ", mShopSecret='" + mShopSecret + '\'' +
                ", mShopSecretCopy='" + mShopSecretCopy + '\'' +
                ", mChecked=" + mChecked +
                ", mFirstLogin='" + mFirstLogin + '\'' +
                ", mDeviceID='" + mDeviceID + '\'' +
                ", mFreeLoginTimeStamp=" + mFreeLoginTimeStamp +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EnvirmentType {

    }
}
