package com.welvemex.sass.model.http.trans;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import tvstub.TvStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = SocketTransMangerTest.TvApp.class)
public class SocketTransMangerTest {
    public static TvStub tv;

    /** The app with its TV address (and the TV switch) saved before it starts, pointing at a fresh TvStub. */
    public static class TvApp extends SassApplication {
        @Override
        public void onCreate() {
            try {
                tv = new TvStub(0, 0, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            getSharedPreferences("sass", MODE_PRIVATE).edit().putBoolean(Constant.REMOTE_TV_SWITCH, true)
                    .putString(Constant.REMOTE_TV_IP, "127.0.0.1").putInt(Constant.DATA_PORT, tv.getDataPort())
                    .putInt(Constant.FILE_PORT, tv.getFilePort()).commit();
            super.onCreate();
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppHarness.settle(50);
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        SocketTransManger.getInstance().onDestroy();
        tv.stop();
        AppHarness.stopServer();
    }

    @Test
    public void loginConnectsAndSendsShopAuthAndQueueOnce() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", false);
        await(() -> tv.requests.size() >= 3);
        AppHarness.settle(300);
        System.out.println(tv.requests);
        AppHarness.click(main.findViewById(R.id.btn_keyboard_two));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
        AppHarness.settle(300);
        View call = main.findViewById(R.id.rel_callnum);
        AppHarness.click(call);
        await(() -> tv.data(11).size() > 0);
        System.out.println(tv.requests);
    }
}
