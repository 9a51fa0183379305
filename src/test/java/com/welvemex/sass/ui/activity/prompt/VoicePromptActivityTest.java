package com.welvemex.sass.ui.activity.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.model.helper.PromptChecker;
import com.welvemex.sass.model.helper.VoicePromptManager;
import com.welvemex.sass.model.voice.VoiceQueueTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sassserver.SassServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reminder prompts: settings screen, pack download, automatic and manual playback. */
@RunWith(RobolectricTestRunner.class)
public class VoicePromptActivityTest {
    private final List<DataSource> played = new ArrayList<>();
    private String welcome;

    @After
    public void tearDown() throws Exception {
        SassServer.stop();
    }

    /** Online login with the prompt pack downloaded; the player's files are recorded. */
    private Activity main() throws Exception {
        VoiceQueueTest.start(true);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        Activity main = VoiceQueueTest.main();
        VoiceQueueTest.waitFor(() -> Config.getInstance().getPromptModel().getPrompts().size() == 1);
        welcome = Constant.CACHE_PATH_PROMPT + "welcome.wav";
        return main;
    }

    private int plays() {
        return Collections.frequency(played, DataSource.toDataSource(welcome));
    }

    private static Activity open(Activity main) throws Exception {
        AppHarness.click(main.findViewById(R.id.rel_setup));
        AppHarness.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.btn_setup));
        Activity setup = AppHarness.next(main);
        AppHarness.click(setup.findViewById(R.id.icv_voice_prompt));
        return AppHarness.next(setup);
    }

    @Test
    public void settingsShowDownloadedPackAndSaveAutoPlay() throws Exception {
        Activity vp = open(main());
        assertEquals(View.GONE, vp.findViewById(R.id.ll_setting).getVisibility());
        AppHarness.click(vp.findViewById(R.id.icv_auto_play));
        VoiceQueueTest.idle(100);
        String text = AppHarness.show(vp, "prompt");
        assertTrue(text, text.contains("温馨提示设置") && text.contains("文件下载时间：") && text.contains("welcome.wav"));
        assertTrue(AppHarness.find(vp.findViewById(R.id.rv_files), CheckBox.class).get(0).isChecked());
        AppHarness.click(vp.findViewById(R.id.rb_play_always));
        ((EditText) vp.findViewById(R.id.edit_min)).setText("0");
        ((EditText) vp.findViewById(R.id.edit_second)).setText("8");
        AppHarness.click(vp.findViewById(R.id.icv_add));
        AppHarness.click(vp.findViewById(R.id.tv_title_right));
        assertTrue(vp.isFinishing());
        VoicePromptModel m = Config.getInstance().getPromptModel();
        assertTrue(m.isPlaySwitch());
        assertEquals(1, m.getPlayStyle());
        assertEquals(8, m.getPlayInterval());
        assertEquals(2, m.getRepeat().intValue());
        VoiceQueueTest.idle(7900);
        assertEquals(0, plays());
        VoiceQueueTest.idle(1500);
        assertEquals(2, plays());
        VoiceQueueTest.idle(8000);
        assertEquals(4, plays());
    }

    @Test
    public void playKeyPlaysTheOnlyPrompt() throws Exception {
        Activity main = main();
        AppHarness.click(main.findViewById(R.id.btn_play));
        VoiceQueueTest.idle(1000);
        assertEquals(1, plays());
    }

    @Test
    public void settingsRejectShortIntervalCapTypedDigitsAndAskOnBack() throws Exception {
        Activity vp = open(main());
        AppHarness.click(vp.findViewById(R.id.icv_auto_play));
        EditText sec = vp.findViewById(R.id.edit_second);
        sec.setText("7");
        sec.append("5");
        assertEquals("7", sec.getText().toString());
        sec.setText("6");
        sec.append("5");
        assertEquals("60", sec.getText().toString());
        ((EditText) vp.findViewById(R.id.edit_min)).setText("0");
        sec.setText("4");
        AppHarness.click(vp.findViewById(R.id.tv_title_right));
        assertEquals("播放间隔不可小于5秒", ShadowToast.getTextOfLatestToast());
        assertTrue(!vp.isFinishing() && !Config.getInstance().getPromptModel().isPlaySwitch());
        AppHarness.click(vp.findViewById(R.id.iv_title_left));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("设置已修改，是否进行保存？", ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        AppHarness.click(d.findViewById(R.id.btn_dialog_negative));
        assertTrue(vp.isFinishing() && !Config.getInstance().getPromptModel().isPlaySwitch());
    }

    @Test
    public void withNumberStyleWaitsForQueueAndYieldsToCall() throws Exception {
        Activity main = main();
        VoicePromptModel m = Config.getInstance().getPromptModel();
        m.setPlaySwitch(true);
        m.setSecond(java.math.BigDecimal.valueOf(5));
        m.setInterval(java.math.BigDecimal.ZERO);
        VoicePromptManager.getInstance().buildTimerService();
        VoiceQueueTest.idle(12000);
        assertEquals(0, plays());
        AppHarness.click(main.getWindow().getDecorView().findViewWithTag("2"));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
        VoiceQueueTest.waitFor(() -> {
            VoiceQueueTest.idle(1000);
            return plays() == 1;
        });
    }

    @Test
    public void shopWithoutPromptPackShowsWhyAndPlaysNothing() throws Exception {
        VoiceQueueTest.start(false);
        Activity main = VoiceQueueTest.main();
        AppHarness.click(main.findViewById(R.id.btn_play));
        assertEquals("你还没有上传语音文件哦~", ShadowToast.getTextOfLatestToast());
        Activity vp = open(main);
        assertEquals("你还没有上传语音文件哦~", ((TextView) vp.findViewById(R.id.tv_tip)).getText().toString());
        AppHarness.click(vp.findViewById(R.id.tv_check_download));
        assertEquals("请到商户中心上传文件~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        main();
        SassServer.stop();
        PromptChecker.getInstance().check("res/other.zip");
        VoiceQueueTest.waitFor(() -> "语音文件下载失败!".equals(Config.getInstance().getPromptModel().getErrorMsg()));
        assertTrue(Config.getInstance().getPromptModel().getPrompts().isEmpty());
    }
}
