package com.welvemex.sass.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.ui.activity.SetupActivity;
import com.welvemex.sass.ui.activity.WifiPrinterActivity;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import printerstub.SunmiPrinterStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The printer setup dialog of the settings screen: opens the printer screens, takes the built-in Sunmi printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSetupDialogTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        AppHarness.stopServer();
    }

    private Dialog choose(Activity setup, int button) {
        AppHarness.click(setup.findViewById(R.id.rel_print));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrinterSetupDialog && d.isShowing());
        AppHarness.click(d.findViewById(button));
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void opensPrinterScreensAndTakesSunmiPrinter() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5"),
                new ComponentName("woyou.aidlservice.jiuiv5", "Woyou"), new SunmiPrinterStub());
        main = AppHarness.login("10001", "123456", "demo-secret", true);
        Activity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        choose(setup, R.id.btn_wifi_printer);
        assertTrue(AppHarness.next(setup) instanceof WifiPrinterActivity);
        Dialog d = choose(setup, R.id.btn_sunmi_printer);
        AppHarness.settle(100);
        assertEquals(2, SPUtils.getIntFromSP("printer_type", -1));
        assertTrue(SunmiManager.getSunmiManager().isConnected());
        AppHarness.click(setup.findViewById(R.id.rel_print));
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals("已连接到商米一体式打印机", ShadowToast.getTextOfLatestToast());
    }
}
