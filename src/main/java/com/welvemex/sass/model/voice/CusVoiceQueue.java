package com.welvemex.sass.model.voice;

import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.model.entity.CusVoiceBean;
import com.welvemex.sass.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Announces numbers with the downloaded custom voice pack (SP CUS_AUDIO_BEANS, looked up by mark);
 * marks the pack lacks (f, g, v) are skipped.
 */
public class CusVoiceQueue extends VoiceQueue {
    private static CusVoiceQueue sCusInstance;

    public static synchronized CusVoiceQueue getInstance() {
        if (sCusInstance == null) {
            // Starts with no clips, because the bundled clips are loaded only into VoiceQueue's
            // own instance. loadRes must run before anything can be heard.
            sCusInstance = new CusVoiceQueue();
        }
        return sCusInstance;
    }

    /** Re-reads the pack; may run on a worker thread. */
    public void loadRes() {
        List<CusVoiceBean> beans = SPUtils.getObject(Constant.CUS_AUDIO_BEANS,
                new TypeToken<List<CusVoiceBean>>() {}.getType());
        Map<String, int[]> clips = new HashMap<>();
        if (beans != null) {
            // A later bean with the same mark replaces the earlier one in the map.
            for (CusVoiceBean b : beans) clips.put(b.getMark(), new int[]{mPool.load(b.getPath(), 1), b.getDuration()});
        }
        // New clips are loaded before the old ones are unloaded. The map is swapped in one
        // volatile write, so run sees either the old map or the new one.
        for (int[] old : mClips.values()) mPool.unload(old[0]);
        mClips = clips;
    }
}
