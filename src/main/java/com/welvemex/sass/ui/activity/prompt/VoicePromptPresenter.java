/*
 * Edits mPrompt, a model built from Config's stored voice prompt settings, and writes it back to
 * Config only in save. The view's callbacks update fields on mPrompt. isChange compares it with
 * the stored model, and save checks the interval, stores the model, rebuilds the timer through
 * VoicePromptManager and closes the view.
 */
package com.welvemex.sass.ui.activity.prompt;

import android.text.TextUtils;
import android.util.Log;

import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.newbase.presenter.BaseNewPresenter;
import com.welvemex.sass.model.helper.VoicePromptManager;
import com.welvemex.sass.util.ParamUtil;
import com.welvemex.sass.util.ToastManager;

import java.math.BigDecimal;

public class VoicePromptPresenter extends BaseNewPresenter<VoicePromptView> {
    private static final String TAG = VoicePromptPresenter.class.getSimpleName();

    private final VoicePromptModel mPrompt;

    public VoicePromptPresenter() {
        mPrompt = ParamUtil.copy(Config.getInstance().getPromptModel(), VoicePromptModel.class);
    }

    public void init() {
        mView.renderPromptInfo(mPrompt);
    }

    public void onToggleChange(boolean check) {
        mPrompt.setPlaySwitch(check);
        mView.onToggle(check);
    }

    public void onStyleChange(int chechId) {
        mPrompt.setPlayStyle(chechId);
    }

    /**
     * Empty fields count as 0. A non-numeric entry throws before either setter runs, so both
     * fields keep their previous values.
     */
    public void onIntervalChange(String min, String sec) {
        try {
            BigDecimal minDec;
            BigDecimal secDec;
            if (TextUtils.isEmpty(min)) {
                minDec = BigDecimal.ZERO;
            } else {
                minDec = new BigDecimal(min);
            }
            if (TextUtils.isEmpty(sec)) {
                secDec = BigDecimal.ZERO;
            } else {
                secDec = new BigDecimal(sec);
            }
            mPrompt.setInterval(minDec);
            mPrompt.setSecond(secDec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRepeatChange(BigDecimal repeat) {
        mPrompt.setRepeat(repeat);
    }

    public boolean isChange() {
        return mPrompt.isChange(Config.getInstance().getPromptModel());
    }

    public void save() {
        Log.d(TAG, "save: " + mPrompt);
        // For example, 0 minutes and 4 seconds give 4, which shows the toast and stores nothing; 0
        // minutes and 5 seconds pass.
        if (mPrompt.getPlayInterval() < 5) {
            ToastManager.showShortToast("播放间隔不可小于5秒");
            return;
        }
        // The model is stored first, so the timer rebuilt on the next line can use the new
        // settings.
        Config.getInstance().setPromptModel(mPrompt);
        // 更新定时器
        VoicePromptManager.getInstance().buildTimerService();
        mView.finishView();
    }
}
