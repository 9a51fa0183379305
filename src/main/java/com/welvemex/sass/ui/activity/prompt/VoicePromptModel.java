/*
 * Holds the voice prompt settings: an on/off switch, a play style, an interval split into minutes
 * and seconds, a repeat count, a duration, an audio path and a list of selectable audio prompts.
 * forDefault builds a starting instance, and checkVersion turns a lone audio path into a checked
 * Prompt. isChange compares two instances on the fields a user edits. copy overwrites this
 * instance from another but refills its own prompt list rather than taking the other's list
 * object. getPlayInterval combines minutes and seconds into whole seconds.
 */
package com.welvemex.sass.ui.activity.prompt;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoicePromptModel {
    /**
     * These two are the only values PlayStyle admits; forDefault starts with PLAY_WITH_NUMBER.
     */
    public static final int PLAY_WITH_NUMBER = 0;
    public static final int PLAY_ALWAYS = 1;

    /**
     * With SOURCE retention this is only a lint check on annotated ints such as setPlayStyle's
     * argument, and nothing is kept at run time.
     */
    @IntDef({PLAY_WITH_NUMBER, PLAY_ALWAYS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayStyle {
    }

    private boolean mPlaySwitch; // 播放开关
    @PlayStyle
    private int mPlayStyle;//播放方式
    private int mDuration;//播放时长
    /**
     * Minutes part of the interval; getPlayInterval adds it to mSecond, and a null here counts as
     * 0.
     */
    private BigDecimal mInterval;//播放间隔（分）
    private BigDecimal mSecond; //播放间隔秒
    /**
     * isChange compares this with compareTo, so 1 and 1.0 count as equal.
     */
    private BigDecimal mRepeat;
    private String mAudioPath;
    private String mErrorMsg;
    private String mDownLoadTime;
    private List<Prompt> mPrompts;

    /**
     * 默认数据
     */
    public static VoicePromptModel forDefault() {
        VoicePromptModel model = new VoicePromptModel();
        model.setPlaySwitch(false);
        model.setPlayStyle(PLAY_WITH_NUMBER);
        model.setInterval(BigDecimal.ONE);
        model.setRepeat(BigDecimal.ONE);
        model.setDuration(1000);
        model.setPrompts(new ArrayList<>());
        return model;
    }

    /**
     * 只有音频路径而没有提示列表时，把该音频作为已选中的提示加入列表
     */
    public void checkVersion() {
        // Runs only when a path is set and the list is null or empty; a path to a file that does
        // not exist adds nothing.
        if (!TextUtils.isEmpty(getAudioPath()) && (null == getPrompts() || getPrompts().isEmpty())) {
            File file = new File(getAudioPath());
            if (file.exists()) {
                if (mPrompts == null) {
                    mPrompts = new ArrayList<>();
                }
                VoicePromptModel.Prompt prompt = new Prompt();
                prompt.setCheck(true);
                // The added prompt takes the model's own duration, 1000 after forDefault.
                prompt.setDuration(getDuration());
                prompt.setFileName(file.getName());
                prompt.setFilePath(getAudioPath());
                mPrompts.add(prompt);
            }
        }
    }

    /**
     * 判断语音提示配置是否改变
     */
    public boolean isChange(VoicePromptModel o) {
        // Prompts are matched by file path, and a change counts only when a prompt with the same
        // non-null path has a different check state; prompts found in only one list do not count.
        // A null list on just one side counts as a change, and null on both sides does not.
        boolean promptCheckChange = false;
        if (mPrompts == null && o.getPrompts() != null
                || mPrompts != null && o.getPrompts() == null) {
            promptCheckChange = true;
        } else if (mPrompts != null && o.getPrompts() != null) {
            for (Prompt prompt : mPrompts) {
                for (Prompt op : o.getPrompts()) {
                    if (prompt.getFilePath() != null
                            && prompt.getFilePath().equals(op.getFilePath())
                            && prompt.isCheck() != op.isCheck()) {
                        promptCheckChange = true;
                        // This leaves only the inner loop, but the flag stays true for the rest of
                        // the outer loop.
                        break;
                    }
                }
            }
        }
        // Only these fields decide the result; duration, audio path, error message and download
        // time are not compared. Seconds go through getSecondIntValue, so a null second and 0
        // compare equal.
        return (o.mPlaySwitch != mPlaySwitch
                || o.mPlayStyle != mPlayStyle
                || o.mInterval.compareTo(mInterval) != 0
                || o.getSecondIntValue() != getSecondIntValue()
                || o.mRepeat.compareTo(mRepeat) != 0
                || promptCheckChange
        );
    }

    public int getPlayInterval() {
        // Whole seconds: interval 1 and second 30 give 1 * 60 + 30 = 90.
        return getMinuteIntValue() * 60 + getSecondIntValue();
    }

    public boolean isPlaySwitch() {
        return mPlaySwitch;
    }

    public void setPlaySwitch(boolean playSwitch) {
        this.mPlaySwitch = playSwitch;
    }

    public int getPlayStyle() {
        return mPlayStyle;
    }

    public void setPlayStyle(@PlayStyle int playStyle) {
        this.mPlayStyle = playStyle;
    }

    public BigDecimal getInterval() {
        return mInterval;
    }

    public void setInterval(BigDecimal interval) {
        this.mInterval = interval;
    }

    public BigDecimal getSecond() {
        return mSecond;
    }

    public void setSecond(BigDecimal second) {
        this.mSecond = second;
    }

    public int getMinuteIntValue() {
        // intValue drops any fraction, so an interval of 2.7 counts as 2 minutes.
        return mInterval == null ? 0 : mInterval.intValue();
    }

    public int getSecondIntValue() {
        return mSecond == null ? 0 : mSecond.intValue();
    }

    public BigDecimal getRepeat() {
        return mRepeat;
    }

    public void setRepeat(BigDecimal repeat) {
        this.mRepeat = repeat;
    }

    public String getAudioPath() {
        return mAudioPath;
    }

    public void setAudioPath(String audioPath) {
        this.mAudioPath = audioPath;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    public String getDownLoadTime() {
        return mDownLoadTime;
    }

    public void setDownLoadTime(String downLoadTime) {
        this.mDownLoadTime = downLoadTime;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        // Zero and negative values are ignored and the previous duration stays.
        if (duration > 0) {
            mDuration = duration;
        }
    }

    public List<Prompt> getPrompts() {
        return mPrompts;
    }

    /**
     * Returns a new list holding the checked prompts; adding to or removing from it leaves
     * mPrompts as it was.
     */
    public List<Prompt> getSelectPrompts() {
        List<Prompt> list = new ArrayList<>();
        for (Prompt p : mPrompts) {
            if (p.isCheck()) {
                list.add(p);
            }
        }
        return list;
    }

    public void setPrompts(List<Prompt> prompts) {
        this.mPrompts = prompts;
    }

    public void copy(VoicePromptModel model) {
        mPlaySwitch = model.isPlaySwitch();
        mPlayStyle = model.getPlayStyle();
        mDuration = model.getDuration();
        mInterval = model.getInterval();
        mSecond = model.getSecond();
        mRepeat = model.getRepeat();
        mAudioPath = model.getAudioPath();
        mErrorMsg = model.getErrorMsg();
        mDownLoadTime = model.getDownLoadTime();
        // Without this return, a model copied onto itself would empty its own prompt list and then
        // append nothing back.
        if (this == model) return;
        // Removing the list's own elements from itself empties it, and then the other model's
        // prompts are appended.
        this.mPrompts.removeAll(mPrompts);
        this.mPrompts.addAll(model.getPrompts());
    }

    @Override
    public String toString() {
        // Duration, download time and the prompt list are not printed.
        return "VoicePromptModel{" +
                "mPlaySwitch=" + mPlaySwitch +
                ", mPlayStyle=" + mPlayStyle +
                ", mInterval=" + mInterval +
                ", mSecond=" + mSecond +
                ", mRepeat=" + mRepeat +
                ", mAudioPath='" + mAudioPath + '\'' +
                ", mErrorMsg='" + mErrorMsg + '\'' +
                '}';
    }

    /**
     * One selectable audio file; check marks it as chosen, and isChange matches prompts across two
     * models by filePath.
     */
    public static class Prompt {
        private String fileName;
        private String filePath;
        private int duration;//时长
        private boolean check;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

    }
}
