/*
 * Checks the printer setup dialog from both openers, the settings print row and the main title's
 * printer area, after an online login in setUp. choose() opens the dialog, taps one printer, and
 * confirms the dialog closed with the connection toast. Each test then reads the choice back as an
 * int under printer_type in shared preferences.
 */
package com.welvemex.sass.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.ui.activity.SetupActivity;
import com.welvemex.sass.ui.activity.WifiPrinterActivity;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welvemex.sass.model.helper.PrintQueueManagerTest.pos;
import static com.welvemex.sass.model.helper.PrintQueueManagerTest.sunmi;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The printer setup dialog, from the settings screen and from the main title, whose printer icon follows the choice. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSetupDialogTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
        main = AppHarness.login("10001", "123456", "demo-secret", true);
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    /** Taps the opener, then a choice in the dialog it shows; checks a second tap on the opener shows no dialog. */
    private void choose(Activity from, int opener, int choice, String taken) {
        AppHarness.click(from.findViewById(opener));
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must be of this dialog type and visible before a choice is tapped.
        assertTrue(d instanceof PrinterSetupDialog && d.isShowing());
        AppHarness.click(d.findViewById(choice));
        AppHarness.click(from.findViewById(opener));
        // getLatestDialog still returns d, so the second tap created no new dialog, and d itself
        // is not showing.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertFalse(d.isShowing());
        assertEquals(taken, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsDialogOpensWifiScreenAndTakesSunmiPrinter() throws Exception {
        sunmi();
        Activity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        AppHarness.click(setup.findViewById(R.id.rel_print));
        // The WiFi choice launches WifiPrinterActivity rather than selecting a printer.
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_wifi_printer));
        assertTrue(AppHarness.next(setup) instanceof WifiPrinterActivity);
        choose(setup, R.id.rel_print, R.id.btn_sunmi_printer, "已连接到商米一体式打印机");
        // The -1 default tells an unset key apart; the Sunmi choice is stored as 2.
        assertEquals(2, SPUtils.getIntFromSP("printer_type", -1));
    }

    @Test
    public void titleDialogTakesPosPrinterAndLightsIcon() throws Exception {
        pos();
        assertEquals(R.mipmap.icon_printer_off, icon());
        choose(main, R.id.rel_printer, R.id.btn_pos_printer, "已连接到旺Pos一体式打印机");
        // The POS choice is stored as 3, and the title icon switches from the off image to the on
        // image.
        assertEquals(3, SPUtils.getIntFromSP("printer_type", -1));
        assertEquals(R.mipmap.icon_printer_on, icon());
    }

    private int icon() {
        // Reads the resource id the background drawable was created from, so the icon image can be
        // compared by id.
        return shadowOf(main.findViewById(R.id.iv_printer).getBackground()).getCreatedFromResId();
    }
}
