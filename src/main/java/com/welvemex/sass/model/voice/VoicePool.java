package com.welvemex.sass.model.voice;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.helper.BaiduTTSManager;

/**
 * Speaks free texts (voice template type 3) through the app's TTS engine; texts queue one after
 * another, none cuts off the one before.
 */
public class VoicePool {
    private static final VoicePool INSTANCE = new VoicePool();

    public static VoicePool getInstance() {
        return INSTANCE;
    }

    public void play(String text) {
        // Queues behind any text still being spoken.
        engine().speak(text);
    }

    public boolean isPlaying() {
        return engine().isSpeaking();
    }

    private BaiduTTSManager engine() {
        // Looked up on every call rather than kept in a field.
        return SassApplication.getInstance().getAppComponent().mBaiduTTSManager();
    }
}
