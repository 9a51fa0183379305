package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.util.SPUtils;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings reached from the main screen's more popup, its rows and toggles, the clear-data confirm, the update. */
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

    /** Taps a button of the main screen's more popup. */
    public static void more(Activity main, int button) {
        AppHarness.click(main.findViewById(R.id.rel_setup));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AppHarness.click(popup.getContentView().findViewById(button));
        assertFalse(popup.isShowing());
    }

    /** Logs in and opens the settings screen the way the app does. */
    public static Activity settings(boolean online) throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", online);
        more(main, R.id.btn_setup);
        assertEquals(19, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        return AppHarness.next(main);
    }

    public static GlobalAppConfig config() {
        return SassApplication.getInstance().getGlobalAppConfig();
    }

    /** What the shop server answers a GET with this device's access token. */
    public static String get(String path) throws Exception {
        try (InputStream in = new URL("http://" + System.getProperty("sass.server") + path + "?accessToken="
                + config().getAccessToken()).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void morePopupOpensSettings() throws Exception {
        Activity setup = settings(false);
        assertTrue(setup instanceof SetupActivity);
        String text = AppHarness.show(setup, "setup");
        assertTrue(text, text.contains("设置"));
        assertTrue(text(setup, R.id.tv_update), text(setup, R.id.tv_update).matches("v.*-\\d+"));
        assertEquals(View.GONE, setup.findViewById(R.id.rel_tableswitch).getVisibility());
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

        AppHarness.click(setup.findViewById(R.id.toggle_net_takeno));
        assertFalse(config().isRemoteTakeNoSwitch());
        String text = AppHarness.show(setup, "setup-remote-refused");
        assertTrue(text, text.contains("[dialog]系统提示") && text.contains(setup.getString(R.string.option_remote_take_no_tip)));
        ShadowDialog.getLatestDialog().dismiss();
        AppHarness.click(setup.findViewById(R.id.rel_report));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(setup).getNextStartedActivity());
        AppHarness.click(setup.findViewById(R.id.fl_onekey_help));
        text = AppHarness.show(setup, "setup-onekey-help");
        assertTrue(text, text.contains("一键取号设置提示"));
    }

    @Test
    public void onlineRemoteTakeNoFollowsTheServer() throws Exception {
        Activity setup = settings(true);
        AppHarness.click(setup.findViewById(R.id.toggle_net_takeno));
        AppHarness.settle(500);
        assertTrue(config().isRemoteTakeNoSwitch());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.rel_tableswitch).getVisibility());
        AppHarness.stopServer();
        AppHarness.click(setup.findViewById(R.id.toggle_net_takeno));
        AppHarness.settle(500);
        assertTrue(config().isRemoteTakeNoSwitch());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.rel_tableswitch).getVisibility());
        AppHarness.show(setup, "setup-remote-error");
        AppHarness.startServer();
    }

    @Test
    public void updateCheckDownloadsTheNewApk() throws Exception {
        Activity setup = settings(false);
        AppHarness.click(setup.findViewById(R.id.rel_update));
        AppHarness.settle(500);
        String text = AppHarness.show(setup, "setup-update");
        assertTrue(text, text.contains("Faster queue sync"));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));
        Dialog down = ShadowDialog.getLatestDialog();
        assertTrue(down.isShowing());
        DownloadManager dm = (DownloadManager) setup.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query());
        String uri = null;
        long id = 0;
        while (c.moveToNext()) {
            id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
            uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
        }
        assertTrue(uri, uri.matches("http://127.0.0.1:\\d+/res/app-1.5.7.apk"));
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(down.isShowing());
        Intent install = shadowOf(setup).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void clearDataAsksFirstAndRefusesWhileNumbersWait() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", false);
        AppHarness.click(main.findViewById(R.id.img_bottom_mum_plus));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
        AppHarness.settle(200);
        more(main, R.id.btn_cleardata);
        Dialog confirm = ShadowDialog.getLatestDialog();
        String text = AppHarness.show(main, "clear-confirm");
        assertTrue(text, text.contains(main.getString(R.string.confirm_cleardata)));
        AppHarness.click(confirm.findViewById(R.id.btn_cancel));
        assertFalse(confirm.isShowing());
        more(main, R.id.btn_cleardata);
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        text = AppHarness.show(main, "clear-refused");
        assertTrue(text, text.contains("请确保所有排号都操作后再清号"));
    }
}
