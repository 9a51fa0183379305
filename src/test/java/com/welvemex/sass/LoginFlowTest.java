/*
 * Drives the app's start-up screens under Robolectric against a local server that AppHarness
 * starts before each test and stops after it, so every test starts on a fresh server. Each test
 * builds the launcher activity or logs in through AppHarness.login, then moves on to the next
 * started activity with AppHarness.next. It then checks that activity's class, its requested
 * orientation or the text that AppHarness.show collects from the screen. The last argument of
 * AppHarness.login picks the mode: true taps online mode and false taps stand-alone mode.
 */
package com.welvemex.sass;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;

import com.welvemex.sass.ui.activity.LoginActivity;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.activity.screen.ScreenOrientationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: launcher, login in either mode, a refused login, the free-login window after a confirmed exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFlowTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    @Test
    @Config(qualifiers = "xlarge-port")
    public void orientationChosenOnLauncherHoldsOnLogin() throws Exception {
        Activity launcher = Robolectric.buildActivity(ScreenOrientationActivity.class).setup().get();
        // Tapping the landscape row shows a confirmation dialog, so the latest dialog's OK button
        // is tapped before the next activity is taken.
        AppHarness.click(launcher.findViewById(R.id.ll_landscape));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Activity login = AppHarness.next(launcher);
        assertTrue(login instanceof LoginActivity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, login.getRequestedOrientation());
    }

    @Test
    public void standAloneLoginReachesMainScreen() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", false);
        assertTrue(main instanceof MainActivity);
        String text = AppHarness.show(main, "main-standalone");
        assertTrue(text, text.contains("Demo Noodle House") && text.contains("Small table"));
    }

    @Test
    public void onlineLoginReachesMainScreen() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", true);
        assertTrue(main instanceof MainActivity);
        String text = AppHarness.show(main, "main-online");
        assertTrue(text, text.contains("Demo Noodle House") && text.contains("Large table"));
    }

    @Test
    public void wrongKeyIsRefusedWithServerMessage() throws Exception {
        // The key 999999 differs from the 123456 the passing logins use, so the server refuses it
        // and the flow stays on LoginActivity instead of reaching MainActivity.
        Activity login = AppHarness.login("10001", "999999", "demo-secret", true);
        assertTrue(login instanceof LoginActivity);
        String text = AppHarness.show(login, "login-refused");
        assertTrue(text, text.contains("[dialog]") && text.toLowerCase().contains("key"));
    }

    @Test
    public void confirmedExitOpensFreeLoginWindow() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", false);
        // Back on the main screen does not leave at once: it shows a confirm dialog, and only its
        // OK button finishes the activity.
        main.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHarness.click(confirm.findViewById(R.id.btn_ok));
        assertTrue(main.isFinishing());
        // A new launcher leads to the login screen again; the next step reaches MainActivity with
        // no fields filled in, which is the free-login window after a confirmed exit.
        Activity login = AppHarness.next(Robolectric.buildActivity(ScreenOrientationActivity.class).setup().get());
        assertTrue(AppHarness.next(login) instanceof MainActivity);
    }
}
