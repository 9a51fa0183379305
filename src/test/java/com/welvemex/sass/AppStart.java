package com.welvemex.sass;

import android.app.Activity;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.ui.activity.screen.ScreenOrientationActivity;
import com.welvemex.sass.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import printerstub.WifiPrinterStub;
import tvstub.TvStub;

/**
 * The README's start command (not part of the test run): starts the stand-in shop server, TV display and Wi-Fi
 * printer on this machine, gives Robolectric's media player a length for each sound file (the host's part), boots
 * the app from its manifest (the application class, then the launcher activity), and saves a PNG (target/screens)
 * and prints the visible text of each screen it reaches. Given
 * -Dstart.account, -Dstart.key and -Dstart.secret (and -Dstart.mode=standalone for mode 10000), it logs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHarness.startServer();
        // the host's part for sound: a device's player reads each file's length; Robolectric's is told it
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TvStub tv = new TvStub(0, 0, 0);
        try (WifiPrinterStub printer = new WifiPrinterStub()) {
            SassApplication.getInstance().setTvSocketParam("127.0.0.1", tv.getDataPort(), tv.getFilePort());
            // Written before the launcher is built, so the app starts with these printer settings.
            SPUtils.writeIntToSP("printer_type", 1);
            SPUtils.writeStringToSP("wifi_printer_ads", "127.0.0.1");
            Activity launcher = Robolectric.buildActivity(ScreenOrientationActivity.class).setup().get();
            // The launcher may finish during setup, and a finishing screen is not saved.
            if (!launcher.isFinishing()) {
                AppHarness.show(launcher, "1-launcher");
            }
            Activity screen = AppHarness.next(launcher);
            // Lets the login screen's network replies arrive before it is saved.
            AppHarness.settle(500);
            AppHarness.show(screen, "2-login");
            String account = System.getProperty("start.account");
            if (account != null) {
                screen = AppHarness.login(screen, account, System.getProperty("start.key", ""),
                        System.getProperty("start.secret", ""), !"standalone".equals(System.getProperty("start.mode")));
                AppHarness.settle(1000);
                AppHarness.show(screen, "3-" + screen.getClass().getSimpleName());
            }
            System.out.println("== the TV received " + tv.requests.size() + " requests; the printer "
                    + printer.jobs.size() + " jobs");
        } finally {
            // Runs even when a step fails; the printer has already been closed by
            // try-with-resources.
            tv.stop();
            AppHarness.stopServer();
        }
    }
}
