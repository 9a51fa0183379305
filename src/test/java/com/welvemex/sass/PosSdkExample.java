package com.welvemex.sass;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import cn.zenvavan.pos.sdk.BeepManager;
import cn.zenvavan.pos.sdk.IPrint;
import cn.zenvavan.pos.sdk.Printer;
import cn.zenvavan.pos.sdk.impl.WeiposImpl;
import cn.zenvavan.service.WeiposSystemService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The POS SDK's example (the README's, not part of the test run): an app on the POS device initialises the SDK,
 * gets the printer and the beeper with getService, and prints what the device's system service (the stand-in,
 * bound as the device would) received.
 */
@RunWith(RobolectricTestRunner.class)
public class PosSdkExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's part: its system service answers the SDK's bind
        WeiposSystemService device = Robolectric.setupService(WeiposSystemService.class);
        // The action and package must match what the SDK binds to, or its bind finds no service.
        Intent intent = new Intent("cn.zenvavan.service.IWeiposService").setPackage("cn.zenvavan.service");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("cn.zenvavan.service", WeiposSystemService.class.getName()), device.onBind(intent));

        // the caller's part
        WeiposImpl.as().init(app, null);
        // This runs the bind's connection callback before the printer is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        Printer printer = WeiposImpl.as().getService(Printer.class);
        printer.printText("A12 2 persons\n", Printer.FontFamily.SONG, Printer.FontSize.LARGE, Printer.FontStyle.NORMAL,
                IPrint.Gravity.CENTER);
        // Two beeps of 150 ms, which the beeper line below reports back.
        WeiposImpl.as().getService(BeepManager.class).turnOn(2, 150);
        WeiposImpl.as().destroy();

        // The device's paper is raw bytes, read back as UTF-8; trim drops the trailing newline.
        System.out.println("== the device's printer received: " + device.printer.paper.toString("UTF-8").trim());
        System.out.println("== the device's beeper received: " + device.beep.count + " beeps of " + device.beep.duration + " ms");
    }
}
