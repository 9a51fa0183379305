/*
 * Plain holder for one set of receipt print settings: the QR code switch, shop name, bottom tip
 * and support text. PrintTempPresenter loads it from Config, copies edits into it and writes it
 * back.
 */
package com.welvemex.sass.ui.activity.temp;

public class PrintTempModel {
    // 二维码开关
    private boolean mQrcodeSwitch;
    // 店铺名称
    private String mShopName;
    // 底部提示语
    private String mTip;
    // 技术支持
    private String mSupport;

    /**
     * The shop name starts empty, which PrintTempPresenter's constructor replaces with the app
     * entity's shop name when it finds it blank. The support text contains a line break, so it
     * spans two lines.
     */
    public static PrintTempModel forDefault() {
        PrintTempModel temp = new PrintTempModel();
        temp.setQrcodeSwitch(false);
        temp.setShopName("");
        temp.setTip("到号请到迎宾台，过号请重新取号");
        temp.setSupport("排队系统由“示例科技”提供，谢谢使用\r\n咨询热线：4000000000");
        return temp;
    }

    public boolean isQrcodeSwitch() {
        return mQrcodeSwitch;
    }

    public void setQrcodeSwitch(boolean qrcodeSwitch) {
        mQrcodeSwitch = qrcodeSwitch;
    }

    public String getShopName() {
        return mShopName;
    }

    public void setShopName(String shopName) {
        mShopName = shopName;
    }

    public String getTip() {
        return mTip;
    }

    public void setTip(String tip) {
        mTip = tip;
    }

    public String getSupport() {
        return mSupport;
    }

    public void setSupport(String support) {
        mSupport = support;
    }

    /**
     * Used by the presenter's debug log after each save.
     */
    @Override
    public String toString() {
        return "PrintTempModel{" +
                "mQrcodeSwitch=" + mQrcodeSwitch +
                ", mShopName='" + mShopName + '\'' +
                ", mTip='" + mTip + '\'' +
                ", mSupport='" + mSupport + '\'' +
                '}';
    }
}
