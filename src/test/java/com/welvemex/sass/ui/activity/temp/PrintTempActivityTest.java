/*
 * Opens the receipt template screen from the settings screen after a login and checks two things.
 * What it saves appears on the next printed ticket, and in stand-alone mode it refuses the QR code
 * and asks before dropping edits. The printing test runs a WifiPrinterStub and reads the commands
 * it received as text, and the harness server runs around each test.
 */
package com.welvemex.sass.ui.activity.temp;

import android.app.Activity;
import android.widget.EditText;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.newbase.ui.view.ItemCheckView;
import com.welvemex.sass.ui.activity.SetupActivity;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import printerstub.WifiPrinterStub;

import static org.junit.Assert.*;

/** The receipt template screen: what it saves is what the next ticket prints; its mode rule and unsaved-change prompt. */
@RunWith(RobolectricTestRunner.class)
public class PrintTempActivityTest {
    /**
     * Set by open() and used after the template screen closes to take a number from the main
     * screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    private Activity open(boolean online) throws Exception {
        // The last argument picks an online or a stand-alone login.
        main = AppHarness.login("10001", "123456", "demo-secret", online);
        Activity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        AppHarness.click(setup.findViewById(R.id.icv_receipt));
        return AppHarness.next(setup);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void savedTemplateIsWhatTheTicketPrints() throws Exception {
        // try-with-resources closes the stub even when an assertion fails.
        try (WifiPrinterStub p = new WifiPrinterStub()) {
            SPUtils.writeIntToSP("printer_type", 1);
            SPUtils.writeStringToSP("wifi_printer_ads", "127.0.0.1");
            Activity temp = open(true);
            assertEquals("Demo Noodle House", ((EditText) temp.findViewById(R.id.edit_shop_name)).getText().toString());
            assertFalse(((ItemCheckView) temp.findViewById(R.id.icv_qrcode_toggle)).isChecked());
            type(temp, R.id.edit_shop_name, "Noodle Bar");
            type(temp, R.id.edit_tip, "Please wait here");
            type(temp, R.id.edit_support, "Thanks");
            AppHarness.click(temp.findViewById(R.id.icv_qrcode_toggle));
            AppHarness.click(temp.findViewById(R.id.tv_title_right));
            assertTrue(temp.isFinishing());
            // Keyboard key 2 and then the small table button take a number, which prints a ticket.
            AppHarness.click(main.findViewById(R.id.btn_keyboard_two));
            AppHarness.click(main.findViewById(R.id.cb_bottom_small));
            // The job is polled for, since it may arrive after the click returns.
            AppHarness.await(() -> !p.jobs.isEmpty());
            String t = WifiPrinterStub.text(p.jobs.get(0));
            // The stub renders printer commands in brackets: GS ! sets the character size for the
            // shop name, and GS v 0 is a raster image, here the 30 by 30 QR code.
            assertTrue(t, t.contains("[GS ! 11]Noodle Bar\n") && t.contains("Please wait here\n")
                    && t.contains("Thanks\n") && t.contains("[GS v 0 30x30]"));
        }
    }

    @Test
    public void standAloneRefusesQrAndAsksBeforeDroppingChanges() throws Exception {
        Activity temp = open(false);
        AppHarness.click(temp.findViewById(R.id.icv_qrcode_toggle));
        assertEquals("单机模式不支持打印二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(((ItemCheckView) temp.findViewById(R.id.icv_qrcode_toggle)).isChecked());
        type(temp, R.id.edit_tip, "Changed");
        AppHarness.click(temp.findViewById(R.id.iv_title_left));
        assertFalse(temp.isFinishing());
        String text = AppHarness.show(temp, "print-temp-unsaved");
        assertTrue(text, text.contains("设置已修改，是否进行保存？"));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative));
        assertTrue(temp.isFinishing());
        assertEquals(PrintTempModel.forDefault().getTip(), Config.getInstance().getPrintModel().getTip());
    }
}
