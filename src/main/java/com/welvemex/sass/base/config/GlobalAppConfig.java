/*
 * Holds the app-wide settings: run mode, printer type, feature toggles, shop and group IDs,
 * tokens, a receipt logo and a voice config. It also keeps a VIP flag and a jump-number config for
 * each mode. The mode-dependent accessors choose the stand-alone or online copy from mAppMode at
 * the time of the call, so changing the mode switches which copy later reads and writes use.
 * Nested configs are created lazily whenever they are found null. save() serializes the whole
 * object with Gson under "global_app_config". Before writing, it resets the shop-bound settings if
 * the stored shop ID differs from this one.
 */
package com.welvemex.sass.base.config;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.util.SPUtils;
import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能：全局配置
 */
public class GlobalAppConfig {

    /**
     * Only STAND_ALONE is tested for; the mode-dependent accessors treat any other value, not just
     * ONLINE, as online.
     */
    public static final int APP_GLOBAL_MODE_STAND_ALONE = 10000;//单机模式
    public static final int APP_GLOBAL_MODE_ONLINE = 10001;//联网模式
    public static final int PRINTER_TYPE_BLUETOOTH = 20000;
    public static final int PRINTER_TYPE_WIFI = 20001;
    public static final int PRINTER_TYPE_SUNMI = 20002;
    /**
     * The annotation has source retention and an empty body, so it lists no allowed values and
     * setAppMode accepts any int.
     */
    @AppMode
    private int mAppMode = APP_GLOBAL_MODE_STAND_ALONE;//全局模式
    @PrinterType
    private int mPrinterType = PRINTER_TYPE_BLUETOOTH;//默认蓝牙打印机
    private boolean mOneKeyTakeNoSwitch;//一键取号
    private boolean mRemoteTakeNoSwitch;//手机取件机
    private boolean mShowMobileSwitch;//免密登录是否显示号码
    private boolean mVipSateAlone;//单机模式VIP状态
    private boolean mVipSateOnline;//联网模式VIP状态
    private String mShopID = "";//店铺ID
    private String mGroupID = "";
    private String mAccessToken = "";//访问令牌
    private String mDeviceToken = "";//设备令牌
    private long timestamp = 0l;//当前时间戳
    /**
     * Gson skips transient fields, so save() never stores this value and a config read back from
     * storage has it null. copy() also leaves it null, and unboxing a null value throws.
     */
    private transient Integer mRemainingDays;//续费时，距离到期时间天数
    private boolean mIsMemberSwitchOpen = true;//会员开关

    private String mBillLogo;//小票二维码logo
    private VipJumpNoConfig mVipJumpNoConfigLocal;
    private VipJumpNoConfig mVipJumpNoConfigOnline;
    private VoiceConfig mVoiceConfig;

    /**
     * Nulls may be passed here, because the lazy getters replace a null config with a default one
     * on first access.
     */
    public GlobalAppConfig(VipJumpNoConfig vipJumpNoConfigLocal, VipJumpNoConfig vipJumpNoConfigOnline, VoiceConfig mVoiceConfig) {
        this.mVipJumpNoConfigLocal = vipJumpNoConfigLocal;
        this.mVipJumpNoConfigOnline = vipJumpNoConfigOnline;
        this.mVoiceConfig = mVoiceConfig;
    }

    public GlobalAppConfig() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getAppMode() {
        return mAppMode;
    }

    public void setAppMode(int appMode) {
        this.mAppMode = appMode;
    }

    public int getPrinterType() {
        return mPrinterType;
    }

    public void setPrinterType(int printerType) {
        this.mPrinterType = printerType;
    }

    public boolean isOneKeyTakeNoSwitch() {
        return mOneKeyTakeNoSwitch;
    }

    public void setOneKeyTakeNoSwitch(boolean oneKeyTakeNoSwitch) {
        this.mOneKeyTakeNoSwitch = oneKeyTakeNoSwitch;
    }

    public boolean isShowMobileSwitch() {
        return mShowMobileSwitch;
    }

    public void setShowMobileSwitch(boolean showMobileSwitch) {
        mShowMobileSwitch = showMobileSwitch;
    }

    public boolean isRemoteTakeNoSwitch() {
        return mRemoteTakeNoSwitch;
    }

    public void setRemoteTakeNoSwitch(boolean remoteTakeNoSwitch) {
        this.mRemoteTakeNoSwitch = remoteTakeNoSwitch;
    }

    /**
     * Example: with mode 10000 this returns mVipSateAlone; with 10001, or any other value, it
     * returns mVipSateOnline.
     */
    public boolean isVipSate() {
        return mAppMode == APP_GLOBAL_MODE_STAND_ALONE
                ? mVipSateAlone
                : mVipSateOnline;
    }

    /**
     * Only the current mode's flag is written and the other is left unchanged, so set the mode
     * before calling this.
     */
    public void setVipSate(boolean vipSate) {
        if (mAppMode == APP_GLOBAL_MODE_STAND_ALONE)
            this.mVipSateAlone = vipSate;
        else
            this.mVipSateOnline = vipSate;
    }

    /**
     * Returns the live stored object rather than a copy, so edits change this config directly and
     * are persisted only by a later save().
     */
    public VipJumpNoConfig getVipJumpNoConfig() {
        return mAppMode == APP_GLOBAL_MODE_STAND_ALONE
                ? getVipJumpNoConfigLocal()
                : getVipJumpNoConfigOnline();
    }

    /**
     * A no-arg instance, or one read from JSON that lacks the field, leaves this null, so a
     * default is created and kept on demand.
     */
    private VipJumpNoConfig getVipJumpNoConfigLocal() {
        if (mVipJumpNoConfigLocal == null) mVipJumpNoConfigLocal = new VipJumpNoConfig();

        return mVipJumpNoConfigLocal;
    }

    private VipJumpNoConfig getVipJumpNoConfigOnline() {
        if (mVipJumpNoConfigOnline == null) mVipJumpNoConfigOnline = new VipJumpNoConfig();

        return mVipJumpNoConfigOnline;
    }

    /**
     * Created on demand for the same reason; after setVoiceConfig(null), the next call here
     * installs a fresh default.
     */
    public VoiceConfig getVoiceConfig() {
        if (mVoiceConfig == null) mVoiceConfig = new VoiceConfig();

        return mVoiceConfig;
    }

    public void setVoiceConfig(VoiceConfig voiceConfig) {
        mVoiceConfig = voiceConfig;
    }

    public String getShopID() {
        return mShopID;
    }

    public void setShopID(String shopID) {
        mShopID = shopID;
    }

    public String getGroupID() {
        return mGroupID;
    }

    public void setGroupID(String groupID) {
        mGroupID = groupID;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public void setDeviceToken(String mDeviceToken) {
        this.mDeviceToken = mDeviceToken;
    }

    public Integer getRemainingDays() {
        return mRemainingDays;
    }

    public void setRemainingDays(Integer mRemainingDays) {
        this.mRemainingDays = mRemainingDays;
    }

    public boolean isMemberSwitchOpen() {
        return mIsMemberSwitchOpen;
    }

    public void setIsMemberSwitchOpen(boolean mIsMemberSwitchOpen) {
        this.mIsMemberSwitchOpen = mIsMemberSwitchOpen;
    }

    public String getBillLogo() {
        return mBillLogo;
    }

    public void setBillLogo(String billLogo) {
        mBillLogo = billLogo;
    }

    /**
     * Persists this object, applying two adjustments before the write.
     */
    public void save() {
        // In stand-alone mode the remote take-number switch is always stored as false, whatever it
        // was set to.
        if (mAppMode == APP_GLOBAL_MODE_STAND_ALONE) mRemoteTakeNoSwitch = false;

        //存入本地的当前页面商户和传进来准备存入本地的商户不一致，清空商户里的缓存数据
        GlobalAppConfig saved = SPUtils.getObject("global_app_config", GlobalAppConfig.class);
        // Example: stored "A" and this "B" reset the toggles, both VIP flags, both jump configs
        // and the voice config to defaults; stored "A" and this "A" keep them. Mode, printer, IDs,
        // tokens, logo and the member switch survive either way.
        if (saved != null && !saved.mShopID.equals(mShopID)) {
            mOneKeyTakeNoSwitch = false;
            mRemoteTakeNoSwitch = false;
            mVipSateAlone = false;
            mVipSateOnline = false;
            mVipJumpNoConfigLocal = new VipJumpNoConfig();
            mVipJumpNoConfigOnline = new VipJumpNoConfig();
            mVoiceConfig = new VoiceConfig();
        }
        // Gson writes every non-transient field under its own field name, so renaming a field
        // drops that value from configs that are already stored.
        SPUtils.writeStringToSP("global_app_config", new Gson().toJson(this));
    }

    /**
     * Makes an independent copy, with each nested config duplicated through its own copy().
     * Calling the lazy getters here also fills any null nested config on this instance.
     * mRemainingDays is not copied.
     */
    public GlobalAppConfig copy() {
        GlobalAppConfig globalAppConfig = new GlobalAppConfig();
        globalAppConfig.mAppMode = mAppMode;
        globalAppConfig.mPrinterType = mPrinterType;
        globalAppConfig.mOneKeyTakeNoSwitch = mOneKeyTakeNoSwitch;
        globalAppConfig.mRemoteTakeNoSwitch = mRemoteTakeNoSwitch;
        globalAppConfig.mVipSateAlone = mVipSateAlone;
        globalAppConfig.mVipSateOnline = mVipSateOnline;
        globalAppConfig.mVipJumpNoConfigLocal = getVipJumpNoConfigLocal().copy();
        globalAppConfig.mVipJumpNoConfigOnline = getVipJumpNoConfigOnline().copy();
        globalAppConfig.mVoiceConfig = getVoiceConfig().copy();
        globalAppConfig.mShopID = mShopID;
        globalAppConfig.mGroupID = mGroupID;
        globalAppConfig.mBillLogo = mBillLogo;
        globalAppConfig.mShowMobileSwitch = mShowMobileSwitch;
        globalAppConfig.mAccessToken = mAccessToken;
        globalAppConfig.mDeviceToken = mDeviceToken;
        globalAppConfig.timestamp = timestamp;
        globalAppConfig.mIsMemberSwitchOpen = mIsMemberSwitchOpen;
        return globalAppConfig;
    }

    @Override
    public String toString() {
        // The output leaves out the group ID, logo, show-mobile switch, timestamp and remaining
        // days.
        return "GlobalAppConfig{" +
                "mAppMode=" + mAppMode +
                ", mPrinterType=" + mPrinterType +
                ", mOneKeyTakeNoSwitch=" + mOneKeyTakeNoSwitch +
                ", mRemoteTakeNoSwitch=" + mRemoteTakeNoSwitch +
                ", mVipSateAlone=" + mVipSateAlone +
                ", mVipSateOnline=" + mVipSateOnline +
                ", mVipJumpNoConfigLocal=" + mVipJumpNoConfigLocal +
                ", mVipJumpNoConfigOnline=" + mVipJumpNoConfigOnline +
                ", mVoiceConfig=" + mVoiceConfig +
                ", mShopID='" + mShopID + '\'' +
                ", mAccessToken='" + mAccessToken + '\'' +
                ", mDeviceToken='" + mDeviceToken + '\'' +
                ", mIsMemberSwitchOpen='" + mIsMemberSwitchOpen + '\'' +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AppMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PrinterType {

    }
}
