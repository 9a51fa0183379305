/*
 * Singleton player that turns queued VoiceEntity announcements into a flat list of {sound id,
 * length} pairs and plays them on the main looper. run re-posts itself after each clip's length
 * until no clip is left. mPlaying stops a second playback chain from starting. mClips is volatile
 * and can be replaced wholesale, as CusVoiceQueue does when it reloads its pack.
 */
package com.welvemex.sass.model.voice;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.model.entity.VoiceEntity;
import com.welvemex.sass.model.entity.VoiceItemEntity;
import com.welvemex.sass.model.helper.VoicePromptManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Announces queued numbers with the bundled clips (Constant.voiceIds): each segment of a
 * VoiceEntity in order, a number digit by digit, the next clip after the length of the one before.
 * Marks without a clip are skipped. When the queue runs dry the reminder prompts may go on.
 */
public class VoiceQueue implements Runnable {
    /**
     * Created lazily under the class lock in getInstance, together with loading all bundled clips
     * into the pool.
     */
    private static VoiceQueue sInstance;

    /**
     * Allows at most four sounds to play at once on the music stream.
     */
    protected final SoundPool mPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    /** mark -> {sound id, length in ms} */
    protected volatile Map<String, int[]> mClips = new HashMap<>();
    /**
     * Bound to the main looper, so every run posted here executes on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<VoiceEntity> mVoices = new LinkedList<>();
    private final LinkedList<int[]> mClipLst = new LinkedList<>();
    /**
     * True from playVoice until run finds both queues empty; while true, new voices only join
     * mVoices.
     */
    private boolean mPlaying;

    public static synchronized VoiceQueue getInstance() {
        if (sInstance == null) {
            sInstance = new VoiceQueue();
            // The three Constant arrays are read at the same index, so voiceContents and voiceDurs
            // must be at least as long as voiceIds. A duplicate content string keeps only the last
            // clip.
            for (int i = 0; i < Constant.voiceIds.length; i++) {
                sInstance.mClips.put(Constant.voiceContents[i], new int[]{sInstance.mPool.load(
                        SassApplication.getAppContext(), Constant.voiceIds[i], 1), Constant.voiceDurs[i]});
            }
        }
        return sInstance;
    }

    public void addVoice(VoiceEntity voice) {
        mVoices.add(voice);
    }

    public int getVoiceSize() {
        return mVoices.size();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * A voice added while playing is picked up by the running chain, so only the first call starts
     * one.
     */
    public void playVoice() {
        if (!mPlaying) {
            mPlaying = true;
            // Posted rather than run directly, so playback always starts on the main thread even
            // when called from elsewhere.
            mHandler.post(this);
        }
    }

    @Override
    public void run() {
        // A new entity is expanded only after the previous one's clips are used up. An entity
        // whose marks all lack clips adds nothing, so the loop drains it and moves on to the next.
        while (mClipLst.isEmpty() && !mVoices.isEmpty()) {
            VoiceEntity v = mVoices.poll();
            add(v.getContent0());
            add(v.getLetter());
            add(v.getNumber());
            add(v.getContent());
        }
        int[] clip = mClipLst.poll();
        // A null clip means both queues are empty. Playback ends here and the reminder prompts are
        // resumed.
        if (clip == null) {
            mPlaying = false;
            VoicePromptManager.getInstance().resume();
            return;
        }
        // Arguments are sound id, left and right volume 1, priority 1, no loop and normal rate.
        mPool.play(clip[0], 1, 1, 1, 0, 1);
        // The next clip is scheduled after this clip's stored length in ms, so clips play back to
        // back without overlapping.
        mHandler.postDelayed(this, clip[1]);
    }

    private void add(VoiceItemEntity item) {
        if (item == null || item.getContent() == null) return;
        String content = item.getContent().toLowerCase();
        // Type 1 is spelled one character at a time, so content "A12" becomes the marks "a", "1"
        // and "2". Any other type is looked up as one lowercase mark.
        if (item.getType() == 1) {
            for (char c : content.toCharArray()) addClip(String.valueOf(c));
        } else {
            addClip(content);
        }
    }

    private void addClip(String mark) {
        int[] clip = mClips.get(mark);
        // A mark with no clip is skipped silently, so a partial pack still plays the marks it has.
        if (clip != null) mClipLst.add(clip);
    }
}
