/*
 * Drives the voice template settings screen through Robolectric and checks what it leaves behind:
 * the stored VoiceTmpModel rows, the repeat count in the global config, and the audio sent to
 * VoiceQueue, CusVoiceQueue and text-to-speech. Each test gets the main screen and the template
 * screen from the VoiceQueueTest helpers and taps views through AppHarness. It advances the looper
 * clock with idle so previews and list refreshes can finish. The harness server is started before
 * every test and stopped after it, so nothing on it carries over between tests.
 */
package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.model.voice.CusVoiceQueue;
import com.welvemex.sass.model.voice.VoiceQueue;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.welvemex.sass.model.voice.VoiceQueueTest.idle;
import static com.welvemex.sass.model.voice.VoiceQueueTest.main;
import static com.welvemex.sass.model.voice.VoiceQueueTest.played;
import static com.welvemex.sass.model.voice.VoiceQueueTest.row;
import static com.welvemex.sass.model.voice.VoiceQueueTest.settings;
import static com.welvemex.sass.model.voice.VoiceQueueTest.spoken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Voice template settings: the seeded list, its rows, the add and edit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTmpActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    /**
     * Writes one digit per stored template, in findAll order, 1 when it is checked; with five
     * seeded templates and only the first checked it returns "10000", so one assertion covers the
     * whole selection.
     */
    private static String checked() {
        StringBuilder s = new StringBuilder();
        for (VoiceTmpModel t : DataSupport.findAll(VoiceTmpModel.class)) s.append(t.isChecked() ? 1 : 0);
        return s.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void screenListsSeededTemplatesRaisesVolumeAndSavesOnlyOnSave() throws Exception {
        Activity main = main();
        AudioManager am = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Volume is dropped to 1 first, so the assertion below can only pass if opening the screen
        // raised it to half the maximum with integer division, e.g. a maximum of 15 gives 7.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        Activity vt = settings(main, R.id.rel_voicetmp);
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // show returns the screen's visible text; passing it as the assertion message prints that
        // text when the check fails.
        String text = AppHarness.show(vt, "voicetmp");
        assertTrue(text, text.contains("A1，请您用餐\n(默认风格)\nA1\n(不可修改)\n自定义语音\n(20")
                && text.contains("请A1号顾客用餐\nEdit\n下一位，A1号"));
        // Reopening below shows the stored count is 2, so three decrements that end at 1 show the
        // count stops at 1.
        for (int i = 0; i < 3; i++) AppHarness.click(vt.findViewById(R.id.btn_repeat_des));
        assertEquals("1", text(vt, R.id.tv_repeat_num));
        AppHarness.click(row(vt, 1).findViewById(R.id.rel_tmp_checked));
        AppHarness.click(vt.findViewById(R.id.rel_back));
        assertTrue(vt.isFinishing());
        // Back discards both edits: the first template is still the only one checked, and the
        // repeat count reopens as 2.
        assertEquals("10000", checked());
        vt = settings(main, R.id.rel_voicetmp);
        assertEquals("2", text(vt, R.id.tv_repeat_num));
        // Four increments from 2 end at 5, not 6, so the count is capped at 5.
        for (int i = 0; i < 4; i++) AppHarness.click(vt.findViewById(R.id.btn_repeat_more));
        assertEquals("5", text(vt, R.id.tv_repeat_num));
        AppHarness.click(row(vt, 3).findViewById(R.id.rel_tmp_checked));
        AppHarness.click(vt.findViewById(R.id.rel_save));
        assertTrue(vt.isFinishing());
        // After saving, only row 3 is checked, so checking a row clears the check on the one
        // checked before.
        assertEquals("00010", checked());
        assertEquals(5, SassApplication.getInstance().getGlobalAppConfig().getVoiceConfig().getRepeatNo());
        // The saved count reaches both the in-memory config and its JSON copy in shared
        // preferences.
        assertTrue(SPUtils.getStringFromSP("global_app_config", "").contains("\"mRepeatNo\":5"));
    }

    @Test
    public void listenPreviewsEachTemplateKind() throws Exception {
        Activity vt = settings(main(), R.id.rel_voicetmp);
        // Each of the first four rows is auditioned with five seconds of clock between taps, so
        // every preview completes before the next starts.
        for (int i = 0; i < 4; i++) {
            AppHarness.click(row(vt, i).findViewById(R.id.rel_audition));
            idle(5000);
        }
        // The four previews reach three outlets: VoiceQueue, CusVoiceQueue, and one spoken text in
        // which the queue number is split off by a comma.
        assertEquals("a 1 end a 1", played(VoiceQueue.getInstance()));
        assertEquals("start a 1 end", played(CusVoiceQueue.getInstance()));
        assertEquals(Collections.singletonList("请,A1号顾客用餐"), spoken());
    }

    @Test
    public void addDialogRejectsBlankAndAppendsTtsTemplate() throws Exception {
        Activity vt = settings(main(), R.id.rel_voicetmp);
        AppHarness.click(vt.findViewById(R.id.voicetmp_addtmp_rel));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_addvoicetmp_part1)).setText("  ");
        AppHarness.click(d.findViewById(R.id.btn_confirm));
        // A part made only of spaces counts as blank, and the dialog stays open after the error
        // toast.
        assertEquals("模板两部分不可以都为空", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.edit_addvoicetmp_part2)).setText(" 号请取餐 ");
        AppHarness.click(d.findViewById(R.id.btn_confirm));
        assertFalse(d.isShowing());
        VoiceTmpModel t = DataSupport.findLast(VoiceTmpModel.class);
        // The new template stores an empty first part, the second part trimmed of its spaces, and
        // type 3, and it is not checked.
        assertEquals("/号请取餐/3/false", t.getPart1() + "/" + t.getPart2() + "/" + t.getTmpType() + "/" + t.isChecked());
        idle(100);
        // Row 5 is the new template appended after the five seeded rows, shown with the sample
        // number A1 in front.
        assertEquals("A1号请取餐", ((TextView) row(vt, 5).findViewById(R.id.tv_voice_temp)).getText().toString());
    }

    @Test
    public void editDialogSpeaksSavesAndDeletes() throws Exception {
        Activity vt = settings(main(), R.id.rel_voicetmp);
        // Row 4 is checked first, so the delete below removes the selected template.
        AppHarness.click(row(vt, 4).findViewById(R.id.rel_tmp_checked));
        AppHarness.click(row(vt, 4).findViewById(R.id.rel_edit));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_addvoicetmp_part2)).setText("号入座 ");
        AppHarness.click(d.findViewById(R.id.tv_speak));
        // Speak runs before confirm, and the spoken text holds the first part and the number but
        // not the unsaved second part.
        assertEquals(Collections.singletonList("下一位，,A1号"), spoken());
        AppHarness.click(d.findViewById(R.id.btn_confirm));
        // Confirm stores the trimmed second part on the fifth stored record and refreshes that
        // row's text.
        assertEquals("号入座", DataSupport.findAll(VoiceTmpModel.class).get(4).getPart2());
        assertEquals("下一位，A1号入座", ((TextView) row(vt, 4).findViewById(R.id.tv_voice_temp)).getText().toString());
        AppHarness.click(row(vt, 4).findViewById(R.id.rel_edit));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_del));
        // With the checked template deleted, four records remain and the check falls to the first
        // one.
        assertEquals("1000", checked());
        idle(100);
        // The list shows the four remaining rows once the looper has run.
        assertEquals(4, ((ListView) vt.findViewById(R.id.lv_voicetmp)).getCount());
    }
}
