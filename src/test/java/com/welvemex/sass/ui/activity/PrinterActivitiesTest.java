/*
 * Tests the printer screens. The Bluetooth list shows a device bonded through shadows, and the
 * Wi-Fi address dialog is checked against a WifiPrinterStub. The report's print job goes to that
 * stub, and the receipt text screens set the top and bottom print lines. Settings are written
 * through SPUtils before each flow and read back after it. The Bluetooth and Wi-Fi screens are
 * opened from a logged-in main screen via the printer dialog; the report and receipt screens are
 * built directly. The server starts before each test and stops after it.
 */
package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import printerstub.WifiPrinterStub;

import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Bluetooth and Wi-Fi printer screens, the report print, the old receipt-text screens. */
@RunWith(RobolectricTestRunner.class)
public class PrinterActivitiesTest {
    /**
     * The logged-in main screen, set by open and by the report test.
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

    /** Logs in and opens a printer screen from the title's printer button and the printer setup dialog. */
    private Activity open(int button) throws Exception {
        main = AppHarness.login("10001", "123456", "demo-secret", true);
        AppHarness.click(main.findViewById(R.id.rel_printer));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(button));
        // The printer screen is the activity started after the dialog button is clicked.
        return AppHarness.next(main);
    }

    @Test
    public void bluetoothScreenConnectsTappedPrinter() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice d = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(d).setName("Winpos");
        shadowOf(d).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(d));
        // printer_type starts at 1, so the assert below shows that connecting over Bluetooth sets
        // it to 0.
        SPUtils.writeIntToSP("printer_type", 1);
        Activity bt = open(R.id.btn_bt_printer);
        assertTrue(bt instanceof BTPrinterActivity);
        ListView bonded = bt.findViewById(R.id.lv_bonded);
        // The bonded list shows the name and the address on two lines.
        assertTrue(AppHarness.show(bt, "bt-printer").contains("Winpos\n00:11:22:33:44:66"));
        // Tapping the first bonded row connects, closes the screen and stores the address.
        bonded.performItemClick(bonded.getChildAt(0), 0, 0);
        await(bt::isFinishing);
        assertEquals("00:11:22:33:44:66", SPUtils.getStringFromSP("bluetooth_mac_ads", ""));
        assertEquals(0, SPUtils.getIntFromSP("printer_type", -1));
        assertEquals("成功连接到 Winpos", ShadowToast.getTextOfLatestToast());
    }

    private Dialog ipDialog(Activity wifi, String ip) {
        // Opens the address dialog, types ip and confirms. The dialog is returned so that callers
        // can check whether it stayed open.
        AppHarness.click(wifi.findViewById(R.id.rel_wifiprinter_conn));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_wifiprinter_conn_ads)).setText(ip);
        AppHarness.click(d.findViewById(R.id.btn_confirm));
        return d;
    }

    @Test
    public void wifiScreenTestsAddressAndSavesOnlyOneThatAnswers() throws Exception {
        try (WifiPrinterStub p = new WifiPrinterStub()) {
            SPUtils.writeIntToSP("printer_type", 1);
            SPUtils.writeStringToSP("wifi_printer_ads", "127.0.0.2");
            Activity wifi = open(R.id.btn_wifi_printer);
            assertTrue(wifi instanceof WifiPrinterActivity);
            TextView ads = wifi.findViewById(R.id.tv_wifiprinter_conn_ads);
            assertEquals("127.0.0.2", ads.getText().toString());
            // 256 is out of range for an IPv4 octet, so a toast refuses the address and the dialog
            // stays open.
            Dialog d = ipDialog(wifi, "127.0.0.256");
            assertEquals("请输入合法的IP地址", ShadowToast.getTextOfLatestToast());
            assertTrue(d.isShowing());
            d.dismiss();
            Dialog tried = ipDialog(wifi, "127.0.0.3");
            await(() -> ShadowDialog.getLatestDialog() != tried);
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_wifiprinter_tip).getVisibility());
            assertEquals("127.0.0.2", SPUtils.getStringFromSP("wifi_printer_ads", ""));
            ShadowDialog.getLatestDialog().dismiss();
            ipDialog(wifi, "127.0.0.1");
            await(() -> "127.0.0.1".equals(ads.getText().toString()));
            assertTrue(ShadowToast.showedToast("成功连接到 127.0.0.1"));
            assertEquals("127.0.0.1", SPUtils.getStringFromSP("wifi_printer_ads", ""));
            // Testing the connection sends no print job.
            assertTrue(p.jobs.isEmpty());
        }
    }

    @Test
    public void reportPrintsOnWifiPrinter() throws Exception {
        try (WifiPrinterStub p = new WifiPrinterStub()) {
            SPUtils.writeIntToSP("printer_type", 1);
            SPUtils.writeStringToSP("wifi_printer_ads", "127.0.0.1");
            main = AppHarness.login("10001", "123456", "demo-secret", true);
            // Key 2 and then the small table take a number, which prints one job on the Wi-Fi
            // printer.
            AppHarness.click(main.findViewById(R.id.btn_keyboard_two));
            AppHarness.click(main.findViewById(R.id.cb_bottom_small));
            await(() -> p.jobs.size() == 1);
            Activity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
            AppHarness.click(setup.findViewById(R.id.rel_report));
            Activity report = AppHarness.next(setup);
            // Print is pressed only once the report list has rows.
            await(() -> ((RecyclerView) report.findViewById(R.id.rl_report)).getAdapter().getItemCount() > 0);
            AppHarness.click(report.findViewById(R.id.btn_print));
            await(() -> p.jobs.size() == 2);
            // The second job is the report; its text ends with [GS V 0], the ESC/POS paper cut
            // command.
            String t = WifiPrinterStub.text(p.jobs.get(1));
            // The single small-table number of 2 people was never seated, so its last rate reads
            // 100%; the middle table shows zeros and the total repeats the small table's count.
            assertTrue(t, t.contains("Demo Noodle House\n") && t.contains("Small table\n取号桌数：1(2人)") && t.contains("就餐率：0%\n预留号码：0(0人)\n流失桌数：1(2人)流失率：100%")
                    && t.contains("Middle table\n取号桌数：0(0人)") && t.contains("就餐率：0 %\n流失桌数：0(0人)流失率：0 %")
                    && t.contains("总计\n取号桌数：1(2人)") && t.endsWith("[GS V 0]"));
        }
    }

    @Test
    public void receiptTextScreensBuildTopAndBottomLines() throws Exception {
        Activity tmp = Robolectric.buildActivity(ReceiptTmpActivity.class).setup().get();
        for (String line : new String[]{"Welcome", "Bye"}) {
            AppHarness.click(tmp.findViewById(R.id.btn_receipt_add));
            // The add button starts ReceiptModActivity for a result; its intent is reused to build
            // that screen directly.
            Intent add = shadowOf(tmp).getNextStartedActivityForResult().intent;
            Activity mod = Robolectric.buildActivity(ReceiptModActivity.class, add).setup().get();
            ((EditText) mod.findViewById(R.id.edit_content)).setText(line);
            // Welcome gets rb1 and Bye gets rb2; the checks at the end find Welcome in the top
            // text.
            AppHarness.click(mod.findViewById(line.equals("Welcome") ? R.id.rb1 : R.id.rb2));
            AppHarness.click(mod.findViewById(R.id.rel_save));
            // The toast text is the failure message if the screen did not close.
            assertTrue(ShadowToast.getTextOfLatestToast(), mod.isFinishing());
            // The result is fed back as canceled with no data, yet the list still shows both lines
            // afterwards.
            shadowOf(tmp).receiveResult(add, Activity.RESULT_CANCELED, null);
        }
        // The old flag is kept so that the end can check that the toggle flipped it.
        boolean qr = Config.getInstance().isPrintQrcode();
        AppHarness.click(tmp.findViewById(R.id.toggle_print_qrcode));
        String text = AppHarness.show(tmp, "receipt-tmp");
        assertTrue(text, text.contains("Welcome") && text.contains("Bye"));
        ListView list = tmp.findViewById(R.id.lv_receipt);
        // After row 1's used box is tapped and the screen is saved, the top text is "* Welcome"
        // with CRLF and the bottom text is empty.
        AppHarness.click(list.getChildAt(1).findViewById(R.id.ck_used));
        AppHarness.click(tmp.findViewById(R.id.rel_save));
        assertEquals("* Welcome\r\n", Constant.PRINT_CONTENT_TOP);
        assertEquals("", Constant.PRINT_CONTENT_BOTTOM);
        assertEquals(!qr, Config.getInstance().isPrintQrcode());
    }
}
