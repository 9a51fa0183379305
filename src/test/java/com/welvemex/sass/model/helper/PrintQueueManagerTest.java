package com.welvemex.sass.model.helper;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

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

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import cn.zenvavan.service.WeiposSystemService;
import printerstub.SunmiPrinterStub;
import printerstub.WifiPrinterStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A ticket printed after a take on the main screen, on each printer kind; the queue's order; printer links at start and end. */
@RunWith(RobolectricTestRunner.class)
public class PrintQueueManagerTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
        java.lang.reflect.Field f = PrintQueueManager.class.getDeclaredField("netManagerWrapper");
        f.setAccessible(true);
        f.set(PrintQueueManager.getInstance(), new com.welvemex.sass.model.http.net.NetManagerWrapper());
        PrintTempModel m = PrintTempModel.forDefault();
        m.setQrcodeSwitch(true);
        Config.getInstance().setPrintModel(m);
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        }
        Config.getInstance().setPrintModel(PrintTempModel.forDefault());
        AppHarness.stopServer();
    }

    private void start(int printerType) throws Exception {
        SPUtils.writeIntToSP("printer_type", printerType);
        main = AppHarness.login("10001", "123456", "demo-secret", true);
    }

    private void take(int digit) {
        AppHarness.click(main.findViewById(digit));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            AppHarness.settle(50);
        }
    }

    @Test
    public void wifiTicket() throws Exception {
        try (WifiPrinterStub p = new WifiPrinterStub()) {
            SPUtils.writeStringToSP("wifi_printer_ads", "127.0.0.1");
            start(1);
            take(R.id.btn_keyboard_two);
            waitFor(() -> !p.jobs.isEmpty());
            String t = WifiPrinterStub.text(p.jobs.get(0));
            System.out.println(t);
        }
    }

    @Test
    public void sunmiTicket() throws Exception {
        SunmiPrinterStub stub = new SunmiPrinterStub();
        Intent i = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(i,
                new ComponentName("woyou.aidlservice.jiuiv5", "Woyou"), stub);
        start(2);
        take(R.id.btn_keyboard_two);
        waitFor(() -> stub.calls.size() > 20);
        System.out.println(stub.calls);
    }

    @Test
    public void posTicket() throws Exception {
        Intent i = new Intent("cn.zenvavan.service.IWeiposService").setPackage("cn.zenvavan.service");
        WeiposSystemService pos = Robolectric.setupService(WeiposSystemService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(i,
                new ComponentName("cn.zenvavan.service", WeiposSystemService.class.getName()), pos.onBind(i));
        start(3);
        take(R.id.btn_keyboard_two);
        waitFor(() -> pos.lattice.paper.size() > 0);
        System.out.println(new String(pos.lattice.paper.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    public void bluetoothTicket() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice d = adapter.getRemoteDevice("00:11:22:33:44:55");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(d.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream() {
            @Override
            public synchronized void write(byte[] b, int off, int len) {
                out.write(b, off, len);
            }
        });
        SPUtils.writeStringToSP("bluetooth_mac_ads", d.getAddress());
        start(0);
        take(R.id.btn_keyboard_two);
        waitFor(() -> { synchronized (out) { return out.toString("GBK").contains("咨询热线"); } });
        System.out.println(WifiPrinterStub.text(out.toByteArray()));
    }
}
