/*
 * Exercises the reminder prompt feature: a pack of audio files the app downloads from the harness
 * server into Constant.CACHE_PATH_PROMPT, the settings screen that picks files, play style,
 * interval and repeat, the timed playback run by VoicePromptManager, and manual play from the main
 * screen's play key. main() starts the server, installs a media info provider that records each
 * data source handed to a MediaPlayer, logs in and waits for the pack. Every test that uses it
 * therefore begins with one prompt, welcome.wav, on disk. Playback is measured by counting
 * recorded data sources while idle advances the clock, and the server is stopped after every test.
 */
package com.welvemex.sass.ui.activity.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.model.helper.PromptChecker;
import com.welvemex.sass.model.helper.VoicePromptManager;
import com.welvemex.sass.model.voice.VoiceQueueTest;
import com.welvemex.sass.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sassserver.SassServer;

import static com.welvemex.sass.model.voice.VoiceQueueTest.idle;
import static com.welvemex.sass.model.voice.VoiceQueueTest.settings;
import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reminder prompts: settings screen, pack download, automatic and manual playback. */
@RunWith(RobolectricTestRunner.class)
public class VoicePromptActivityTest {
    /**
     * Every data source set on a player, in order; JUnit makes a new test object per test, so the
     * record starts empty each time.
     */
    private final List<DataSource> played = new ArrayList<>();
    private final String welcome = Constant.CACHE_PATH_PROMPT + "welcome.wav";

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    /** Online login once the prompt pack is in; records the files handed to the player. */
    private Activity main() throws Exception {
        AppHarness.startServer();
        // Robolectric asks this provider for media info when a data source is set; reporting 300
        // ms with no preparation delay lets each play finish well inside the clock steps the tests
        // take.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        Activity main = VoiceQueueTest.main();
        // Waits until the downloaded pack is in the model, so no test races the download.
        await(() -> Config.getInstance().getPromptModel().getPrompts().size() == 1);
        return main;
    }

    private int plays() {
        // Counts the recorded entries equal to the data source built from the welcome.wav path.
        return Collections.frequency(played, DataSource.toDataSource(welcome));
    }

    private static String tip(Activity vp) {
        return ((TextView) vp.findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void settingsShowPackAndSavedAutoPlayRepeatsEveryInterval() throws Exception {
        Activity vp = settings(main(), R.id.icv_voice_prompt);
        // The setting block stays hidden until auto play is switched on.
        assertEquals(View.GONE, vp.findViewById(R.id.ll_setting).getVisibility());
        AppHarness.click(vp.findViewById(R.id.icv_auto_play));
        idle(100);
        String text = AppHarness.show(vp, "prompt");
        assertTrue(text, text.contains("温馨提示设置") && text.contains("文件下载时间：") && text.contains("welcome.wav"));
        assertTrue(AppHarness.find(vp.findViewById(R.id.rv_files), CheckBox.class).get(0).isChecked());
        // Chooses the always-play style, 0 minutes 8 seconds, and one tap on add; the saved model
        // below shows that tap as repeat 2.
        AppHarness.click(vp.findViewById(R.id.rb_play_always));
        ((EditText) vp.findViewById(R.id.edit_min)).setText("0");
        ((EditText) vp.findViewById(R.id.edit_second)).setText("8");
        AppHarness.click(vp.findViewById(R.id.icv_add));
        AppHarness.click(vp.findViewById(R.id.tv_title_right));
        assertTrue(vp.isFinishing());
        VoicePromptModel m = Config.getInstance().getPromptModel();
        assertEquals("true 1 8 2", m.isPlaySwitch() + " " + m.getPlayStyle() + " " + m.getPlayInterval() + " " + m.getRepeat());
        // Timeline: nothing has played by 7.9 s; by 9.4 s the 8 s tick has played welcome.wav
        // twice, once per repeat, and by 17.4 s the 16 s tick brings the count to 4.
        idle(7900);
        assertEquals(0, plays());
        idle(1500);
        assertEquals(2, plays());
        idle(8000);
        assertEquals(4, plays());
    }

    @Test
    public void settingsRejectShortIntervalCapTypedDigitsAndAskOnBack() throws Exception {
        Activity vp = settings(main(), R.id.icv_voice_prompt);
        AppHarness.click(vp.findViewById(R.id.icv_auto_play));
        EditText sec = vp.findViewById(R.id.edit_second);
        // Appending 5 to 7 is refused and the field keeps 7, while appending 5 to 6 gives 60, so
        // typed seconds never go above 60.
        sec.setText("7");
        sec.append("5");
        assertEquals("7", sec.getText().toString());
        sec.setText("6");
        sec.append("5");
        assertEquals("60", sec.getText().toString());
        ((EditText) vp.findViewById(R.id.edit_min)).setText("0");
        sec.setText("4");
        // An interval of 0 minutes 4 seconds is below the 5 second minimum, so the save is refused
        // with a toast and the screen stays open with nothing saved.
        AppHarness.click(vp.findViewById(R.id.tv_title_right));
        assertEquals("播放间隔不可小于5秒", ShadowToast.getTextOfLatestToast());
        assertFalse(vp.isFinishing() || Config.getInstance().getPromptModel().isPlaySwitch());
        AppHarness.click(vp.findViewById(R.id.iv_title_left));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("设置已修改，是否进行保存？", ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        // Declining the save prompt closes the screen and leaves the stored switch off.
        AppHarness.click(d.findViewById(R.id.btn_dialog_negative));
        assertTrue(vp.isFinishing());
        assertFalse(Config.getInstance().getPromptModel().isPlaySwitch());
    }

    @Test
    public void withNumberStyleWaitsForWaitingGuests() throws Exception {
        Activity main = main();
        VoicePromptModel m = Config.getInstance().getPromptModel();
        // The model is changed directly here, so buildTimerService is called to start the timer
        // from it without the settings screen.
        m.setPlaySwitch(true);
        m.setInterval(BigDecimal.ZERO);
        m.setSecond(BigDecimal.valueOf(5));
        VoicePromptManager.getInstance().buildTimerService();
        // Twelve seconds spans two 5 second intervals with nobody waiting, and nothing plays.
        idle(12000);
        assertEquals(0, plays());
        VoiceQueueTest.take(main, false);
        // After one take, the clock moves one second per poll until the prompt has played once.
        await(() -> {
            idle(1000);
            return plays() == 1;
        });
    }

    @Test
    public void playKeyPlaysTheOnlyPromptOrOffersAll() throws Exception {
        Activity main = main();
        AppHarness.click(main.findViewById(R.id.btn_play));
        idle(1000);
        assertEquals(1, plays());
        // A second prompt is made by copying welcome.wav, so the pack holds two files and the play
        // key switches to a popup list.
        String again = Constant.CACHE_PATH_PROMPT + "again.wav";
        Files.copy(Paths.get(welcome), Paths.get(again));
        VoicePromptModel.Prompt p = new VoicePromptModel.Prompt();
        p.setFilePath(again);
        Config.getInstance().getPromptModel().getPrompts().add(p);
        AppHarness.click(main.findViewById(R.id.btn_play));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = pop.getContentView().findViewById(R.id.lv_prompts);
        assertEquals(2, lv.getCount());
        // Picking item 1 plays again.wav, closes the popup, and leaves the welcome count at 1.
        shadowOf(lv).performItemClick(1);
        idle(1000);
        assertFalse(pop.isShowing());
        assertEquals(DataSource.toDataSource(again), played.get(played.size() - 1));
        assertEquals(1, plays());
    }

    @Test
    public void failedDownloadIsShownAndCheckKeyFetchesAgain() throws Exception {
        Activity main = main();
        // With the server down and the cache emptied, the check's download must fail and record
        // its error message.
        SassServer.stop();
        FileUtil.deleteAll(new File(Constant.CACHE_PATH_PROMPT));
        PromptChecker.getInstance().check("res/prompt.zip");
        await(() -> "语音文件下载失败!".equals(Config.getInstance().getPromptModel().getErrorMsg()));
        // Serving again before the retry lets the check key on the settings screen fetch the pack.
        AppHarness.serve();
        Activity vp = settings(main, R.id.icv_voice_prompt);
        assertEquals("语音文件下载失败!", tip(vp));
        AppHarness.click(vp.findViewById(R.id.tv_check_download));
        // The tip switches from the error to the download time line once the retry succeeds, and
        // the file list then holds one file.
        await(() -> tip(vp).startsWith("文件下载时间："));
        assertEquals(1, ((RecyclerView) vp.findViewById(R.id.rv_files)).getAdapter().getItemCount());
    }

    @Test
    public void shopWithoutPacksTellsWhyNothingPlays() throws Exception {
        // The NO_PACKS server gives the shop no uploaded files, and each place that needs a pack
        // reports this instead of playing.
        AppHarness.startServer(VoiceQueueTest.NO_PACKS);
        Activity main = VoiceQueueTest.main();
        AppHarness.click(main.findViewById(R.id.btn_play));
        assertEquals("你还没有上传语音文件哦~", ShadowToast.getTextOfLatestToast());
        Activity vt = settings(main, R.id.rel_voicetmp);
        View custom = VoiceQueueTest.row(vt, 2);
        assertEquals("(请到商户中心上传文件)", ((TextView) custom.findViewById(R.id.tv_def_mark)).getText().toString());
        // Checking the custom voice template when no files exist is refused with a toast.
        AppHarness.click(custom.findViewById(R.id.rel_tmp_checked));
        assertEquals("语音文件不存在", ShadowToast.getTextOfLatestToast());
        Activity vp = settings(main, R.id.icv_voice_prompt);
        assertEquals("你还没有上传语音文件哦~", tip(vp));
        AppHarness.click(vp.findViewById(R.id.tv_check_download));
        assertEquals("请到商户中心上传文件~", ShadowToast.getTextOfLatestToast());
    }
}
