/*
 * Checks how a called number is announced: by VoiceQueue with bundled clips, by CusVoiceQueue with
 * the downloaded custom pack, or by TTS through VoicePool. The helpers chain: main logs in online
 * and waits for the custom-pack check, and settings with choose pick a voice template row. take
 * takes a table-A number and taps its call key, and played maps the SoundPool's played sound ids
 * back to clip names. idle advances the main looper's clock, so queued clips play in simulated
 * time and the tests can check what has played after a set number of milliseconds.
 */
package com.welvemex.sass.model.voice;

import android.app.Activity;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.model.entity.VoiceEntity;
import com.welvemex.sass.model.entity.VoiceItemEntity;
import com.welvemex.sass.model.helper.DataFirstInitManager;
import com.welvemex.sass.ui.fragment.BaseQueueFragment;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Call announcements by bundled clips, the custom voice pack or TTS; how numbers become clips. */
@RunWith(RobolectricTestRunner.class)
public class VoiceQueueTest {

    /** The shop's data without its voice and prompt packs. */
    public static final String[] NO_PACKS = {"true, \"prompt\": true", "false, \"prompt\": false"};

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Online login; the main screen once the custom voice pack has been checked. */
    public static Activity main() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", true);
        // The stored invalid-reason string stays empty until the custom-pack check has finished,
        // so waiting on it keeps later steps from racing that check.
        await(() -> !SPUtils.getStringFromSP("CUS_VOICE_INVALID_REASON", "").isEmpty());
        return main;
    }

    /** Main screen, more, settings, then the settings row given. */
    public static Activity settings(Activity main, int rowId) throws Exception {
        AppHarness.click(main.findViewById(R.id.rel_setup));
        // The setup button opens a popup window, and the settings button is found inside that
        // popup's content view.
        AppHarness.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.btn_setup));
        Activity setup = AppHarness.next(main);
        AppHarness.click(setup.findViewById(rowId));
        return AppHarness.next(setup);
    }

    public static View row(Activity voiceTmp, int i) {
        return ((ListView) voiceTmp.findViewById(R.id.lv_voicetmp)).getChildAt(i);
    }

    static void choose(Activity main, int row) throws Exception {
        Activity vt = settings(main, R.id.rel_voicetmp);
        AppHarness.click(row(vt, row).findViewById(R.id.rel_tmp_checked));
        AppHarness.click(vt.findViewById(R.id.rel_save));
    }

    /** Takes a number for 2 (table A); with call, taps the first row's call key, returns its marks ("a 1 2"). */
    public static String take(Activity main, boolean call) {
        // The view tagged "2" is the key for a party of two.
        AppHarness.click(main.getWindow().getDecorView().findViewWithTag("2"));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (call && f instanceof BaseQueueFragment && "A".equals(((BaseQueueFragment) f).getType())) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_queue);
                // The queue list is measured and laid out by hand at 800×1000, so RecyclerView
                // binds its rows and the first row's number and call key can be found.
                rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 800, 1000);
                String no = ((TextView) rv.findViewById(R.id.tv_queueno)).getText().toString();
                AppHarness.click(rv.findViewById(R.id.rel_callnum));
                // Lowercases the number and puts a space after every character but the last, for
                // example "A12" becomes "a 1 2", which matches the clip marks that played reports.
                return no.toLowerCase().replaceAll("(.)(?!$)", "$1 ");
            }
        }
        return null;
    }

    /** The marks of the clips handed to the queue's SoundPool, in order. */
    public static String played(VoiceQueue q) {
        String s = "";
        // Reads the shadow's private playedSounds list by reflection and appends the key of each
        // clip whose sound id, element 0 of its value, matches a playback; an id with no clip adds
        // nothing.
        for (Object p : ReflectionHelpers.<List<?>>getField(shadowOf(q.mPool), "playedSounds")) {
            for (Map.Entry<String, int[]> e : q.mClips.entrySet()) {
                if (e.getValue()[0] == ((ShadowSoundPool.Playback) p).soundId) s += " " + e.getKey();
            }
        }
        return s.trim();
    }

    /** The TTS engine reports ready; returns what it was given to speak. */
    public static List<String> spoken() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The engine counts as ready only once onInit gets SUCCESS, so calling it here releases
        // the text the app queued and returns what was spoken.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getSpokenTextList();
    }

    @Test
    public void callPlaysBundledClipsOfDefaultTemplateRepeatTimes() throws Exception {
        String no = take(main(), true);
        idle(10000);
        // The default template announces the number and then "end", and repeats the whole
        // announcement twice.
        assertEquals(no + " end " + no + " end", played(VoiceQueue.getInstance()));
        assertFalse(VoiceQueue.getInstance().isPlaying());
    }

    @Test
    public void numbersBecomeClipsDigitByDigitEachAfterTheLastEnds() {
        VoiceQueue q = VoiceQueue.getInstance();
        // The "105" part becomes the clips 1, 0 and 5, digit by digit; the second entry's empty
        // last part adds no clip.
        q.addVoice(new VoiceEntity(new VoiceItemEntity(0, "c", 0), new VoiceItemEntity(0, "105", 1),
                new VoiceItemEntity(0, "end", 2)));
        q.addVoice(new VoiceEntity(new VoiceItemEntity(0, "x", 0), new VoiceItemEntity(0, "7", 1),
                new VoiceItemEntity(0, "", 2)));
        q.playVoice();
        // At 409 ms only the first clip has played and at 410 ms the next starts, so each clip
        // waits for the one before it to end.
        idle(409);
        assertEquals("c", played(q));
        idle(1);
        assertEquals("c 1", played(q));
        idle(5000);
        // The second entry shows only its 7 in the marks after the first entry's "end".
        assertEquals("c 1 0 5 end 7", played(q));
    }

    @Test
    public void customPackIsDownloadedCheckedAndAnnounced() throws Exception {
        Activity main = main();
        // The login downloaded and checked the custom pack: the valid flag is set, and the
        // template row with tmpType 2 holds the parts start and end.
        assertTrue(SPUtils.getBooleanFromSP("IS_CUS_VOICE_VALID", false));
        VoiceTmpModel custom = DataSupport.where("tmpType = ?", "2").findFirst(VoiceTmpModel.class);
        assertEquals("start/end", custom.getPart1() + "/" + custom.getPart2());
        choose(main, 2);
        String no = take(main, true);
        idle(10000);
        assertEquals("start " + no + " end start " + no + " end", played(CusVoiceQueue.getInstance()));
        // The start clip was loaded from the cache audio folder, where the downloaded pack is
        // unpacked.
        assertTrue(shadowOf(CusVoiceQueue.getInstance().mPool).wasPathPlayed(Constant.CACHE_PATH_AUDIO + "start.wav"));
        assertEquals("", played(VoiceQueue.getInstance()));
    }

    @Test
    public void brokenPackFallsBackToDefaultTemplate() throws Exception {
        Activity main = main();
        choose(main, 2);
        // Overwrites the pack zip with bytes that are not a zip and deletes an unpacked clip, then
        // runs the first-data setup again, so the pack check fails on unzip.
        Files.write(Paths.get(Constant.CACHE_PATH_AUDIO + "voice.zip"), "not a zip".getBytes());
        new File(Constant.CACHE_PATH_AUDIO + "1.wav").delete();
        new DataFirstInitManager().initFirstData();
        await(() -> "语音文件解压失败".equals(SPUtils.getStringFromSP("CUS_VOICE_INVALID_REASON", "")));
        String no = take(main, true);
        idle(10000);
        // The custom template is still the one chosen, yet the default bundled clips announce the
        // call.
        assertEquals(no + " end " + no + " end", played(VoiceQueue.getInstance()));
    }

    @Test
    public void ttsTemplateSpeaksItsTextOnceEngineIsReady() throws Exception {
        Activity main = main();
        choose(main, 3);
        // Undoes take's spaced lowercase form, so the number matches the spoken text.
        String no = take(main, true).replace(" ", "").toUpperCase();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Before the engine is ready nothing has been spoken, yet VoicePool already counts as
        // playing.
        assertTrue(tts.getSpokenTextList().isEmpty() && VoicePool.getInstance().isPlaying());
        assertEquals(Arrays.asList("请," + no + "号顾客用餐", "请," + no + "号顾客用餐"), spoken());
        // QUEUE_ADD makes the second repeat wait behind the first instead of cutting it off.
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
        idle(100);
        assertFalse(VoicePool.getInstance().isPlaying());
    }
}
