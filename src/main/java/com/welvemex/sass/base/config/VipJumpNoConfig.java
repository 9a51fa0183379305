/*
 * Holds one set of jump-number settings: three switches plus interval and reservation counts. The
 * global config keeps one such set for each mode. Defaults are all switches off, an interval of 4
 * and a reservation of 2. The MIN/MAX constants are published for callers; the setters here never
 * apply them.
 */
package com.welvemex.sass.base.config;

/**
 * 功能：会员跳号配置
 */
public class VipJumpNoConfig {

    //最小跳号数
    public static final int MIN_NUMBER = 1;
    //最大跳号间隔数
    public static final int MAX_INTERVAL_NUMBER = 30;
    //最大跳号预留数
    public static final int MAX_REVERATION_NUMBER = 10;

    //会员主开关
    private boolean mMasterSwitch;
    //自动跳号开关
    private boolean mAutoJumpSwitch;
    //固定跳号开关
    private boolean mFixNoJumpSwitch;
    //间隔跳号数量
    private int mIntervalNo = 4;
    //预留跳号数量
    private int mReverationNo = 2;

    public boolean isMasterSwitch() {
        return mMasterSwitch;
    }

    public void setMasterSwitch(boolean masterSwitch) {
        this.mMasterSwitch = masterSwitch;
    }

    public boolean isAutoJumpSwitch() {
        return mAutoJumpSwitch;
    }

    public void setAutoJumpSwitch(boolean autoJumpSwitch) {
        this.mAutoJumpSwitch = autoJumpSwitch;
    }

    public boolean isFixNoJumpSwitch() {
        return mFixNoJumpSwitch;
    }

    public void setFixNoJumpSwitch(boolean fixNoJumpSwitch) {
        this.mFixNoJumpSwitch = fixNoJumpSwitch;
    }

    public int getIntervalNo() {
        return mIntervalNo;
    }

    /**
     * Stores the value unchanged; for example, 50 is kept even though MAX_INTERVAL_NUMBER is 30.
     */
    public void setIntervalNo(int intervalNo) {
        this.mIntervalNo = intervalNo;
    }

    public int getReverationNo() {
        return mReverationNo;
    }

    /**
     * Stores the value unchanged; for example, 0 or 15 is kept despite MIN_NUMBER 1 and
     * MAX_REVERATION_NUMBER 10.
     */
    public void setReverationNo(int reverationNo) {
        this.mReverationNo = reverationNo;
    }

    /**
     * Copies all five fields into a new instance, so edits to the copy never reach this one.
     */
    public VipJumpNoConfig copy() {
        VipJumpNoConfig vipJumpNoConfig = new VipJumpNoConfig();
        vipJumpNoConfig.mMasterSwitch = this.mMasterSwitch;
        vipJumpNoConfig.mAutoJumpSwitch = this.mAutoJumpSwitch;
        vipJumpNoConfig.mFixNoJumpSwitch = this.mFixNoJumpSwitch;
        vipJumpNoConfig.mIntervalNo = this.mIntervalNo;
        vipJumpNoConfig.mReverationNo = this.mReverationNo;

        return vipJumpNoConfig;
    }

    @Override
    public String toString() {
        return "VipJumpNoConfig{" +
                "mMasterSwitch=" + mMasterSwitch +
                ", mAutoJumpSwitch=" + mAutoJumpSwitch +
                ", mFixNoJumpSwitch=" + mFixNoJumpSwitch +
                ", mIntervalNo=" + mIntervalNo +
                ", mReverationNo=" + mReverationNo +
                '}';
    }
}
