/*
 * Holds app settings in one process-wide instance, loaded from SPUtils storage when first
 * requested and written back by each setter right after its field changes. Reads come from the
 * fields, so stored and in-memory values match only while every change goes through these setters.
 * Loading makes the prompt model and its list non-null, while a missing print model is replaced by
 * a default only at read time.
 */
package com.welvemex.sass.base.config;

import com.welvemex.sass.ui.activity.prompt.VoicePromptModel;
import com.welvemex.sass.ui.activity.temp.PrintTempModel;
import com.welvemex.sass.util.SPUtils;

import java.util.Collections;

public class Config {

    /**
     * Storage keys, one per persisted setting; changing a key string leaves values saved under the
     * old key unread.
     */
    private static final String KEY_CONFIG_IS_PRINT_QRCODE = "com.welvemex.sass.base.config.key_is_print_qrcode";
    private static final String KEY_CONFIG_REMINDER_PATH = "com.welvemex.sass.base.config.key_reminder_path";
    private static final String KEY_CONFIG_PRINT_MODEL = "com.welvemex.sass.base.config.key_print_model";
    private static final String KEY_CONFIG_PROMPT_MODEL = "com.welvemex.sass.base.config.key_prompt_model";
    private static final String KEY_CONFIG_IS_LANDSCAPE = "com.welvemex.sass.base.config.key_is_landscape";
    private static final String KEY_CONFIG_HAS_CHOOSE_ORIENTATION = "com.welvemex.sass.base.config.key_has_choose_orentation";
    private static final String LOG_TAG = Config.class.getSimpleName();
    private boolean mIsPrintQrcode;
    private String mReminderPath;
    private PrintTempModel mPrintModel;
    private VoicePromptModel mPromptModel;
    private boolean mIsLandscape;
    private boolean mHasChooseOrientation;


    private Config() {
        // Defaults when nothing is stored: QR printing on, empty reminder path, portrait,
        // orientation not yet chosen.
        mIsPrintQrcode = SPUtils.getBooleanFromSP(KEY_CONFIG_IS_PRINT_QRCODE, true);
        mReminderPath = SPUtils.getStringFromSP(KEY_CONFIG_REMINDER_PATH, "");
        // May be null when nothing was saved; the field is then left null and getPrintModel covers
        // that case.
        mPrintModel = SPUtils.getObject(KEY_CONFIG_PRINT_MODEL, PrintTempModel.class);
        mPromptModel = SPUtils.getObject(KEY_CONFIG_PROMPT_MODEL, VoicePromptModel.class);

        if (mPromptModel == null) {
            mPromptModel = VoicePromptModel.forDefault();
        }
        // A saved model can still lack its list; the list from Collections.emptyList is immutable,
        // so adding to it in place throws.
        if(mPromptModel.getPrompts()==null){
            //防止为空
            mPromptModel.setPrompts(Collections.emptyList());
        }
        mIsLandscape = SPUtils.getBooleanFromSP(KEY_CONFIG_IS_LANDSCAPE, false);
        mHasChooseOrientation = SPUtils.getBooleanFromSP(KEY_CONFIG_HAS_CHOOSE_ORIENTATION, false);

    }

    private static class Holder {
        /**
         * Built on the first getInstance call, when the JVM initializes Holder; class
         * initialization runs this once even if threads race.
         */
        private static final Config INSTANCE = new Config();
    }

    public static Config getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isPrintQrcode() {
        return mIsPrintQrcode;
    }

    public void setPrintQrcode(boolean printQrcode) {
        mIsPrintQrcode = printQrcode;
        SPUtils.writeBooleanToSP(KEY_CONFIG_IS_PRINT_QRCODE, mIsPrintQrcode);
    }


    public String getReminderPath() {
        return mReminderPath;
    }

    public void setReminderPath(String reminderPath) {
        mReminderPath = reminderPath;
        SPUtils.writeStringToSP(KEY_CONFIG_REMINDER_PATH, mReminderPath);
    }

    public PrintTempModel getPrintModel() {
        // The default is neither stored in the field nor persisted, so it is produced again on
        // each call until a model is set.
        return mPrintModel==null ? PrintTempModel.forDefault() : mPrintModel;
    }

    public void setPrintModel(PrintTempModel printModel) {
        mPrintModel = printModel;
        SPUtils.putObject(KEY_CONFIG_PRINT_MODEL, mPrintModel);
    }

    public VoicePromptModel getPromptModel() {
        return mPromptModel;
    }

    public void setPromptModel(VoicePromptModel promptModel) {
        // Copies into the held model instead of replacing it, so the object returned earlier by
        // getPromptModel stays the one saved here.
        this.getPromptModel().copy(promptModel);
        SPUtils.putObject(KEY_CONFIG_PROMPT_MODEL, mPromptModel);
    }

    public boolean isLandscape() {
        return mIsLandscape;
    }

    public void setLandscape(boolean landscape) {
        mIsLandscape = landscape;
        SPUtils.writeBooleanToSP(KEY_CONFIG_IS_LANDSCAPE, mIsLandscape);
    }

    public boolean isHasChooseOrientation() {
        return mHasChooseOrientation;
    }

    public void setHasChooseOrientation(boolean hasChooseOrientation) {
        mHasChooseOrientation = hasChooseOrientation;
        SPUtils.writeBooleanToSP(KEY_CONFIG_HAS_CHOOSE_ORIENTATION, mHasChooseOrientation);
    }

}
