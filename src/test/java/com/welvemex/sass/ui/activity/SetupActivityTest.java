/*
 * Robolectric tests for the settings screen, plus static helpers that the other activity tests
 * reuse. more() opens the main screen's more popup and taps one of its buttons, and settings()
 * logs in and arrives on the settings screen. config() reads the live GlobalAppConfig, get() asks
 * the shop server directly, and text() and dialog() inspect views. The tests cover where each row
 * leads, the stand-alone toggles and refusals, the remote take-number switch following the server,
 * the update download, per-shop reset of switches, and the clear-data confirmation. Each test
 * starts the shop server before it runs and stops it after.
 */
package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.ui.dialog.PrinterSetupDialog;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import sassserver.SassServer;

import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the main screen's more popup: rows, toggles, update download, clear-data confirm, stores. */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    /** Taps a button of the main screen's more popup; the more icon shows the popup's state. */
    public static void more(Activity main, int button) {
        // While the popup is open the more icon shows its off image, and once a button closes the
        // popup it shows the on image; both are checked by the drawable's resource id.
        AppHarness.click(main.findViewById(R.id.rel_setup));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View icon = main.findViewById(R.id.iv_more);
        assertTrue(popup.isShowing());
        assertEquals(R.mipmap.icon_more_off, shadowOf(icon.getBackground()).getCreatedFromResId());
        AppHarness.click(popup.getContentView().findViewById(button));
        assertFalse(popup.isShowing());
        assertEquals(R.mipmap.icon_more_on, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    public static Activity settings(Activity main) throws Exception {
        more(main, R.id.btn_setup);
        // The settings screen is started for a result with request code 19.
        assertEquals(19, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        return AppHarness.next(main);
    }

    public static Activity settings(boolean online) throws Exception {
        // Every caller logs in to the same shop; only the flag chooses between online and
        // stand-alone.
        return settings(AppHarness.login("10001", "123456", "demo-secret", online));
    }

    public static GlobalAppConfig config() {
        return SassApplication.getInstance().getGlobalAppConfig();
    }

    /** What the shop server answers a GET with this device's access token. */
    public static String get(String path) throws Exception {
        // The server address comes from the sass.server system property, and the device's access
        // token is added as a query parameter.
        try (InputStream in = new URL("http://" + System.getProperty("sass.server") + path + "?accessToken="
                + config().getAccessToken()).openStream()) {
            // The "\A" delimiter makes Scanner return the whole body as one token; an empty body
            // would make next() throw instead of returning an empty string.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static boolean dialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // This is false when no dialog exists or the latest one is hidden; otherwise any TextView
        // in it that contains the text is enough.
        return d != null && d.isShowing() && AppHarness.find(d.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(v -> v.getText().toString().contains(text));
    }

    @Test
    public void settingsFromMorePopupOpenTheirScreens() throws Exception {
        Activity setup = settings(true);
        String text = AppHarness.show(setup, "setup");
        // The version label must look like v1.5.6 followed by a dash and digits.
        assertTrue(text, text.contains("设置") && text(setup, R.id.tv_update).matches("v1\\.5\\.6-\\d+"));
        // The table-switch row stays hidden until remote take-number is on, as the online test
        // shows.
        assertEquals(View.GONE, setup.findViewById(R.id.rel_tableswitch).getVisibility());
        int[] rows = {R.id.rel_net, R.id.rel_voicetmp, R.id.rel_remote_TV, R.id.rel_queue_jump, R.id.rel_report,
                R.id.icv_voice_prompt, R.id.icv_receipt, R.id.icv_printtag};
        String[] screens = {Settings.ACTION_WIFI_SETTINGS, "VoiceTmpActivity", "RemoteTVSetupActivity", "QueueJumpActivity",
                "ReportsActivity", "VoicePromptActivity", "PrintTempActivity", "PrintTagActivity"};
        for (int i = 0; i < rows.length; i++) {
            AppHarness.click(setup.findViewById(rows[i]));
            Intent next = shadowOf(setup).getNextStartedActivity();
            // The first row opens the system Wi-Fi settings, so it is matched by intent action;
            // the other rows are matched by the end of the started class name.
            assertTrue(screens[i], i == 0 ? screens[i].equals(next.getAction()) : next.getComponent().getClassName().endsWith("." + screens[i]));
        }
        AppHarness.click(setup.findViewById(R.id.rel_print));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrinterSetupDialog);
        AppHarness.click(setup.findViewById(R.id.rel_back));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void standAloneTogglesAreSavedAndRemoteIsRefused() throws Exception {
        Activity setup = settings(false);
        AppHarness.click(setup.findViewById(R.id.toggle_onekey_num));
        AppHarness.click(setup.findViewById(R.id.toggle_show_mobile));
        assertTrue(config().isOneKeyTakeNoSwitch() && config().isShowMobileSwitch());
        assertTrue(com.welvemex.sass.model.Config.instance().isShowMobile());
        String saved = SPUtils.getStringFromSP("global_app_config", "");
        assertTrue(saved, saved.contains("\"mOneKeyTakeNoSwitch\":true") && saved.contains("\"mShowMobileSwitch\":true"));
        // In stand-alone mode, remote take-number is refused: the switch stays off and an
        // explanatory dialog appears.
        AppHarness.click(setup.findViewById(R.id.toggle_net_takeno));
        assertFalse(config().isRemoteTakeNoSwitch());
        assertTrue(dialog("系统提示") && dialog(setup.getString(R.string.option_remote_take_no_tip)));
        ShadowDialog.getLatestDialog().dismiss();
        AppHarness.click(setup.findViewById(R.id.rel_report));
        // The report row also shows a tip in stand-alone mode and starts no screen.
        assertTrue(dialog(setup.getString(R.string.option_report_tips)));
        assertNull(shadowOf(setup).getNextStartedActivity());
        AppHarness.click(setup.findViewById(R.id.fl_onekey_help));
        assertTrue(dialog("一键取号设置提示"));
    }

    @Test
    public void onlineRemoteTakeNoFollowsTheServer() throws Exception {
        Activity setup = settings(true);
        AppHarness.click(setup.findViewById(R.id.toggle_net_takeno));
        // Online, the switch turns on only after the server has answered, so the test waits for
        // it.
        await(() -> config().isRemoteTakeNoSwitch());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.rel_tableswitch).getVisibility());
        SassServer.stop();
        // The number of dialogs shown is recorded first, so that the failure dialog can be
        // detected as a new one.
        int shown = ShadowDialog.getShownDialogs().size();
        AppHarness.click(setup.findViewById(R.id.toggle_net_takeno));
        await(() -> ShadowDialog.getShownDialogs().size() > shown);
        AppHarness.settle(100);
        // With the server gone, switching off fails, the switch stays on, and the table-switch row
        // stays visible.
        assertTrue(config().isRemoteTakeNoSwitch());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.rel_tableswitch).getVisibility());
    }

    static DownloadManager.Request download(Activity setup) throws Exception {
        AppHarness.click(setup.findViewById(R.id.rel_update));
        // The update dialog is recognised by its release-note text.
        await(() -> dialog("Faster queue sync"));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));
        DownloadManager dm = (DownloadManager) setup.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query());
        String uri = null;
        long id = 0;
        // Walks the whole DownloadManager cursor and keeps the id and URI of its last row.
        while (c.moveToNext()) {
            id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
            uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
        }
        // The APK must be requested from the local test server.
        assertTrue(uri, uri.matches("http://127.0.0.1:\\d+/res/app-1.5.7.apk"));
        // The shadow request is returned so that callers can set its status.
        return shadowOf(dm).getRequest(id);
    }

    @Test
    public void updateDownloadFailsThenInstalls() throws Exception {
        Activity setup = settings(false);
        shadowOf(download(setup)).setStatus(DownloadManager.STATUS_FAILED);
        // Advancing the main looper by one second lets the app react to the new download status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        shadowOf(download(setup)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A successful download launches an intent with the APK MIME type, which opens the
        // installer.
        assertEquals("application/vnd.android.package-archive", shadowOf(setup).getNextStartedActivity().getType());
    }

    @Test
    public void switchesHoldForTheSameShopAndResetForAnother() throws Exception {
        // One-key take-number is switched on while logged in stand-alone to shop 10001.
        AppHarness.click(settings(false).findViewById(R.id.toggle_onekey_num));
        AppHarness.login("10001", "123456", "demo-secret", false);
        // Logging in again to the same shop keeps the switch.
        assertTrue(config().isOneKeyTakeNoSwitch());
        AppHarness.login("10002", "654321", "trial-secret", false);
        assertEquals("10002", config().getShopID());
        // Another shop starts with the switch off, both in memory and in the saved global config.
        assertFalse(config().isOneKeyTakeNoSwitch());
        assertFalse(SPUtils.getStringFromSP("global_app_config", "").contains("\"mOneKeyTakeNoSwitch\":true"));
    }

    @Test
    public void clearDataAsksFirstAndRefusesWhileNumbersWait() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", false);
        AppHarness.click(main.findViewById(R.id.img_bottom_mum_plus));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
        // Takes a small-table number and waits until the database reports a number that has not
        // yet been dealt with.
        await(() -> !DBUtils.getInstance().isAllQueueNoOperated());
        more(main, R.id.btn_cleardata);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialog(main.getString(R.string.confirm_cleardata)));
        // Cancelling closes the confirmation and clears nothing.
        AppHarness.click(confirm.findViewById(R.id.btn_cancel));
        assertFalse(confirm.isShowing());
        more(main, R.id.btn_cleardata);
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // With a number still waiting, confirming is refused with a message.
        assertTrue(dialog("请确保所有排号都操作后再清号"));
    }
}
