/*
 * Holds the repeat count for voice playback, defaulting to 2, with published bounds of 1 to 5.
 */
package com.welvemex.sass.base.config;

/**
 * 功能：语音设置
 */
public class VoiceConfig {

    public static final int MIN_REPEAT_NUMBER = 1;
    public static final int MAX_REPEAT_NUMBER = 5;
    private int mRepeatNo;//重复播放的次数

    public VoiceConfig() {

        mRepeatNo = 2;
    }

    public int getRepeatNo() {
        return mRepeatNo;
    }

    /**
     * Stores any int without checking it against MIN_REPEAT_NUMBER or MAX_REPEAT_NUMBER.
     */
    public void setRepeatNo(int repeatNo) {
        this.mRepeatNo = repeatNo;

    }

    /**
     * Returns an independent instance carrying the same repeat count.
     */
    public VoiceConfig copy() {
        VoiceConfig voiceConfig = new VoiceConfig();
        voiceConfig.mRepeatNo = mRepeatNo;

        return voiceConfig;
    }

    @Override
    public String toString() {
        return "VoiceConfig{" +
                "mRepeatNo=" + mRepeatNo +
                '}';
    }

}
