/*
 * Checks the ticket printed after a number is taken on the main screen, for each printer kind
 * chosen by the stored printer_type: 0 Bluetooth, 1 Wi-Fi, 2 Sunmi, 3 POS. Each test binds or
 * opens the printer side first, stores the type and logs in online through start, then takes a
 * number through take. It waits with await until output arrives and checks that output. Wi-Fi and
 * Bluetooth bytes are read back as text by WifiPrinterStub.text, and qr rebuilds the printed
 * raster image to decode the QR, which must equal the wx link for the ticket number.
 */
package com.welvemex.sass.model.helper;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.ui.activity.temp.PrintTempModel;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

import cn.zenvavan.service.WeiposSystemService;
import printerstub.SunmiPrinterStub;
import printerstub.WifiPrinterStub;

import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A ticket printed after a take on the main screen, on each printer kind; the queue's order; printer links at start and end. */
@RunWith(RobolectricTestRunner.class)
public class PrintQueueManagerTest {
    /**
     * Application shadow used to count bound and unbound service connections and the receivers
     * registered for an intent.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
        PrintTempModel m = PrintTempModel.forDefault();
        // The QR switch is turned on in the default print template before any login, so every
        // ticket carries the QR that the tests decode.
        m.setQrcodeSwitch(true);
        Config.getInstance().setPrintModel(m);
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    /**
     * Makes bindService for this action and package answer with the given binder, so the app's
     * bind succeeds as it would on a device that has that service.
     */
    private static void bind(String pkg, String action, IBinder binder) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(pkg), new ComponentName(pkg, "Service"), binder);
    }

    /** The Sunmi printer service, bound as on a Sunmi device. */
    public static SunmiPrinterStub sunmi() {
        SunmiPrinterStub stub = new SunmiPrinterStub();
        bind("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService", stub);
        return stub;
    }

    /** The POS system service, bound as on a POS device. */
    public static WeiposSystemService pos() {
        WeiposSystemService pos = Robolectric.setupService(WeiposSystemService.class);
        bind("cn.zenvavan.service", "cn.zenvavan.service.IWeiposService", pos.onBind(null));
        return pos;
    }

    private void start(int printerType) throws Exception {
        // Printer type and Wi-Fi address are stored before login, so they are in place when the
        // main screen starts; the address points at the local machine, where the Wi-Fi tests read
        // jobs from WifiPrinterStub.
        SPUtils.writeIntToSP("printer_type", printerType);
        SPUtils.writeStringToSP("wifi_printer_ads", "127.0.0.1");
        main = AppHarness.login("10001", "123456", "demo-secret", true);
    }

    private void take(int digit) {
        // The digit button picks the party size and the small-table button takes the number, so
        // the first take in a test gives A1 and the next gives A2.
        AppHarness.click(main.findViewById(digit));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
    }

    /** Decodes the QR printed as GS v 0 bands 240 dots wide, checking each band is whole and ends in LF. */
    static String qr(byte[] b) throws Exception {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        // The bound i + 8 < length keeps every header byte read below inside the array.
        for (int i = 0; i + 8 < b.length; i++) {
            // The sequence 0x1D 'v' '0' is the ESC/POS GS v 0 raster command; in that command byte
            // i+4 is the band width in bytes and byte i+6 is its height in dots, each taken from
            // the low byte only.
            if (b[i] == 0x1D && b[i + 1] == 'v' && b[i + 2] == '0') {
                int n = b[i + 4] * b[i + 6];
                // Only bands 30 bytes wide (30 × 8 = 240 dots) are kept; for example, width 30 and
                // height 24 give n = 720 pixel bytes, and the byte at i+8+720 must be LF.
                if (b[i + 4] == 30) {
                    rows.write(b, i + 8, n);
                    assertEquals("band of " + n + " bytes then LF", 0x0A, b[i + 8 + n]);
                }
                // Skips the 8-byte header and the pixel data, so pixel bytes are never read as a
                // new command; the loop's own increment then lands on the trailing LF.
                i += 7 + n;
            }
        }
        byte[] px = rows.toByteArray();
        int[] argb = new int[px.length * 8];
        for (int p = 0; p < argb.length; p++) {
            // Each byte holds 8 dots with the highest bit leftmost, a set bit black and a clear
            // bit white; for example, byte 0x80 gives one black dot and then seven white ones.
            argb[p] = (px[p / 8] >> (7 - p % 8) & 1) == 1 ? 0xFF000000 : 0xFFFFFFFF;
        }
        // The image height is the total dot count divided by 240, and the PURE_BARCODE hint tells
        // the reader the image holds only the code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(240, argb.length / 240, argb))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    private static String wx(String no) {
        // The link a ticket's QR must carry: the sass.server property, shop 10001 and the ticket
        // number.
        return "http://" + System.getProperty("sass.server") + "/wx?shop=10001&no=" + no;
    }

    @Test
    public void wifiTicket() throws Exception {
        try (WifiPrinterStub p = new WifiPrinterStub()) {
            start(1);
            take(R.id.btn_keyboard_two);
            await(() -> !p.jobs.isEmpty());
            String t = WifiPrinterStub.text(p.jobs.get(0));
            // The bracketed marks are how WifiPrinterStub.text shows control bytes, so this checks
            // the size commands around the shop name, table, number and the count of tables ahead
            // (0 for the first ticket).
            assertTrue(t, t.contains("[GS ! 11]Demo Noodle House\n") && t.contains("[GS ! 11]Small tableA1号\n")
                    && t.contains("2人就餐") && t.contains("在您前方还有 [GS ! 11]0[GS ! 0] 桌在等候"));
            assertTrue("cut, no stray byte after it", t.endsWith("\n[GS V 0]"));
            assertEquals(wx("A1"), qr(p.jobs.get(0)));
        }
    }

    @Test
    public void bluetoothTicket() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice d = adapter.getRemoteDevice("00:11:22:33:44:55");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Replaces the socket's output stream with one that copies each write into out under a
        // lock, since the app may write from another thread while the test reads the bytes through
        // sent.
        shadowOf(d.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                synchronized (out) {
                    out.write(b, off, len);
                }
            }
        });
        Callable<byte[]> sent = () -> {
            synchronized (out) {
                return out.toByteArray();
            }
        };
        SPUtils.writeStringToSP("bluetooth_mac_ads", d.getAddress());
        start(0);
        take(R.id.btn_keyboard_two);
        // Waits for the cut command, so the whole ticket has arrived before it is checked and
        // decoded.
        await(() -> WifiPrinterStub.text(sent.call()).endsWith("[GS V 0]"));
        String t = WifiPrinterStub.text(sent.call());
        assertTrue(t, t.contains("Demo Noodle House\n") && t.contains("Small tableA1号\n")
                && t.contains("在您前方还有 [GS ! 11][ESC a 1]0[GS ! 0][ESC a 1] 桌在等候"));
        assertEquals(wx("A1"), qr(sent.call()));
    }

    @Test
    public void sunmiTicket() throws Exception {
        SunmiPrinterStub stub = sunmi();
        start(2);
        take(R.id.btn_keyboard_two);
        // The Sunmi stub records each call as text, and the raw cut marks the end of the ticket.
        await(() -> stub.calls.contains("raw [GS V 0]"));
        String t = String.join("|", stub.calls);
        // The calls are joined with |, so one string checks their order: the text, then bold, size
        // and the number, and a qr call with the link and its two numbers.
        assertTrue(t, t.contains("text Demo Noodle House\n") && t.contains("text Small tableA1号\n")
                && t.contains("text 前面还有 |raw [ESC E 1]|size 34.0|text 0|") && t.contains("|qr " + wx("A1") + " 4 3|"));
    }

    @Test
    public void posTicket() throws Exception {
        WeiposSystemService pos = pos();
        start(3);
        take(R.id.btn_keyboard_two);
        // Waits until the POS lattice printer has paper output; its images show as an [image
        // marker in the text.
        await(() -> pos.lattice.paper.size() > 0);
        String t = new String(pos.lattice.paper.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(t, t.contains("Demo Noodle House\n") && t.contains("Small tableA1号\n")
                && t.contains("前面还有 0 桌在等候\n") && t.contains("[image "));
    }

    @Test
    public void ticketsPrintInTakeOrderEachWithItsOwnQr() throws Exception {
        try (WifiPrinterStub p = new WifiPrinterStub()) {
            start(1);
            take(R.id.btn_keyboard_two);
            take(R.id.btn_keyboard_one);
            await(() -> p.jobs.size() == 2);
            for (int n = 0; n < 2; n++) {
                String t = WifiPrinterStub.text(p.jobs.get(n));
                // Job n must be A(n+1) with n tables ahead, with its own QR, so jobs print in take
                // order: A1 with 0 ahead, then A2 with 1 ahead.
                assertTrue(t, t.contains("Small tableA" + (n + 1) + "号") && t.contains("[GS ! 11]" + n + "[GS ! 0] 桌在等候"));
                assertEquals(wx("A" + (n + 1)), qr(p.jobs.get(n)));
            }
        }
    }

    @Test
    public void linksStartWithMainScreenAndEndWithIt() throws Exception {
        sunmi();
        start(2);
        Intent btState = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        // After login there is exactly one bound service connection, the Sunmi one, and one
        // receiver for Bluetooth state changes.
        assertEquals(1, app.getBoundServiceConnections().size());
        assertEquals(1, app.getReceiversForIntent(btState).size());
        // Destroying the main activity must unbind that connection and unregister the receiver.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertEquals(1, app.getUnboundServiceConnections().size());
        assertEquals(0, app.getReceiversForIntent(btState).size());
    }

    @Test
    public void posPrinterMissingTellsAndPrintsNothing() throws Exception {
        // Binding to the POS service action fails, so at start the app reports that the service is
        // missing.
        app.declareActionUnbindable("cn.zenvavan.service.IWeiposService");
        start(3);
        assertEquals("The POS system service is not found!", ShadowToast.getTextOfLatestToast());
        take(R.id.btn_keyboard_two);
        // The print runs after the take, so the toast saying the POS printer is not initialised is
        // awaited rather than read at once.
        AppHarness.awaitEquals("旺Pos打印机未初始化", ShadowToast::getTextOfLatestToast);
    }
}
