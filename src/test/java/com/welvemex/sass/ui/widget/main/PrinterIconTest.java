package com.welvemex.sass.ui.widget.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.model.http.printer.weipos.WeiposPrinterManager;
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

import java.lang.reflect.Field;

import cn.zenvavan.service.WeiposSystemService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The printer icon on the main title follows the printer chosen from it. */
@RunWith(RobolectricTestRunner.class)
public class PrinterIconTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
        // printer managers are app-wide singletons kept from test to test: start with none linked
        Field f = SunmiManager.class.getDeclaredField("woyouService");
        f.setAccessible(true);
        f.set(SunmiManager.getSunmiManager(), null);
        WeiposPrinterManager.getInstance().setPrinter(null);
    }

    @After
    public void tearDown() throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        AppHarness.stopServer();
    }

    private int icon() {
        View v = main.findViewById(R.id.iv_printer);
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void iconLightsWhenPosPrinterIsChosen() throws Exception {
        Intent i = new Intent("cn.zenvavan.service.IWeiposService").setPackage("cn.zenvavan.service");
        WeiposSystemService pos = Robolectric.setupService(WeiposSystemService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(i,
                new ComponentName("cn.zenvavan.service", WeiposSystemService.class.getName()), pos.onBind(i));
        main = AppHarness.login("10001", "123456", "demo-secret", true);
        assertEquals(R.mipmap.icon_printer_off, icon());
        AppHarness.click(main.findViewById(R.id.rel_printer));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos_printer));
        AppHarness.settle(100);
        assertEquals(R.mipmap.icon_printer_on, icon());
        assertEquals(3, SPUtils.getIntFromSP("printer_type", -1));
        assertEquals("已连接到旺Pos一体式打印机", ShadowToast.getTextOfLatestToast());
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        AppHarness.click(main.findViewById(R.id.rel_printer));
        assertSame(d, ShadowDialog.getLatestDialog());
    }
}
