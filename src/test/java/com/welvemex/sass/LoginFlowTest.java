package com.welvemex.sass;

import android.app.Activity;

import com.welvemex.sass.ui.activity.LoginActivity;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.activity.screen.ScreenOrientationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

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
    public void launcherLeadsToLogin() throws Exception {
        Activity launcher = Robolectric.buildActivity(ScreenOrientationActivity.class).setup().get();
        Activity login = AppHarness.next(launcher);
        assertTrue(login instanceof LoginActivity);
        AppHarness.show(login, "login");
    }

    @Test
    public void standAloneLoginReachesMainScreen() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", false);
        assertTrue(main instanceof MainActivity);
        String text = AppHarness.show(main, "main-standalone");
        assertTrue(text, text.contains("Demo Noodle House"));
    }
}
