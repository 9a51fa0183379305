package com.welvemex.sass.model.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Text-to-speech engine of voice template type 3. Baidu's offline SDK can't be had, so it hands on
 * to Android's own TextToSpeech. Texts given before the engine is ready wait for it; when the
 * last one is spoken the reminder prompts may go on.
 */
public class BaiduTTSManager implements TextToSpeech.OnInitListener {
    private final TextToSpeech mTts;
    private final List<String> mWaiting = new ArrayList<>();
    private final AtomicInteger mSpeaking = new AtomicInteger();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Boolean mReady; // null until the engine answers

    public BaiduTTSManager(Context context) {
        mTts = new TextToSpeech(context, this);
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                finished();
            }

            @Override
            public void onError(String utteranceId) {
                finished();
            }
        });
    }

    @Override
    public void onInit(int status) {
        // Queued texts were already counted in mSpeaking. On failure each one is finished, so the
        // count returns to zero and the prompts resume.
        mReady = status == TextToSpeech.SUCCESS;
        if (mReady) mTts.setLanguage(Locale.CHINA);
        for (String text : mWaiting) {
            if (mReady) say(text); else finished();
        }
        mWaiting.clear();
    }

    public void speak(String text) {
        // After a failed init nothing is counted or spoken, so isSpeaking() stays false.
        if (Boolean.FALSE.equals(mReady)) return;
        // Counted before queueing, so isSpeaking() is true while a text waits for init.
        mSpeaking.incrementAndGet();
        if (mReady == null) mWaiting.add(text); else say(text);
    }

    public boolean isSpeaking() {
        return mSpeaking.get() > 0;
    }

    private void say(String text) {
        HashMap<String, String> params = new HashMap<>();
        // With this speak() overload, onDone and onError fire only when an utterance id is set;
        // the text itself serves as the id.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
        // A rejected request never calls back, so it is finished here.
        if (mTts.speak(text, TextToSpeech.QUEUE_ADD, params) != TextToSpeech.SUCCESS) finished();
    }

    private void finished() {
        // Resetting to 0 keeps the count from going negative. resume() is posted to the main
        // thread because the engine calls back on its own thread.
        if (mSpeaking.decrementAndGet() <= 0) {
            mSpeaking.set(0);
            mMainHandler.post(() -> VoicePromptManager.getInstance().resume());
        }
    }
}
