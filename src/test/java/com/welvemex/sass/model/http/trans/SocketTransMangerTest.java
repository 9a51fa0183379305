/*
 * Tests the TV data channel end to end against a TvStub. TvApp writes the TV switch, the address
 * and the stub's ports into shared preferences before the app starts. Each test then logs in to
 * the main screen and inspects what the stub received, grouped by message type through tv.data(n).
 * setUp starts the fake server for each test, and tearDown stops both the server and the stub. The
 * static tv field is shared by the application, the helpers and the tests, and one test replaces
 * it with a new stub on the same data port.
 */
package com.welvemex.sass.model.http.trans;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.ui.services.TimerTaskService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import tvstub.TvStub;

import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV data channel: handshake on connect, the pushes of the main screen, merging, reconnect and refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocketTransMangerTest.TvApp.class, qualifiers = "w400dp-h1000dp")
public class SocketTransMangerTest {
    /**
     * Static so that TvApp.onCreate, which Robolectric runs for each test, can hand the stub to
     * the test code. The reconnect test reassigns it.
     */
    public static TvStub tv;

    /** The app with the TV switch on and its saved TV address pointing at a fresh TvStub. */
    public static class TvApp extends SassApplication {
        @Override
        public void onCreate() {
            try {
                // The ports actually used are read back with getDataPort and getFilePort rather
                // than taken from these arguments.
                tv = new TvStub(0, 0, 0);
            } catch (Exception e) {
                // onCreate cannot throw checked exceptions, so a failing stub start is rethrown
                // unchecked and fails the test.
                throw new IllegalStateException(e);
            }
            // The preferences are committed before super.onCreate, so they are already stored when
            // the application starts. commit writes synchronously, unlike apply.
            getSharedPreferences("sass", MODE_PRIVATE).edit().putBoolean(Constant.REMOTE_TV_SWITCH, true)
                    .putString(Constant.REMOTE_TV_IP, "127.0.0.1").putInt(Constant.DATA_PORT, tv.getDataPort())
                    .putInt(Constant.FILE_PORT, tv.getFilePort()).commit();
            super.onCreate();
        }
    }

    /** Logs in to the main screen and waits until the TV took the connect handshake. */
    public static Activity main() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", true);
        // The handshake is three messages: shop info (type 0), auth (type -1) and queue info (type
        // 10), as the first test checks.
        await(() -> tv.requests.size() >= 3);
        // The extra wait lets anything still in flight arrive, so later counts start from a stable
        // point.
        AppHarness.settle(200);
        return main;
    }

    /**
     * Returns the currentNo of every type-11 message in arrival order, so tests can assert both
     * order and repeats.
     */
    public static List<String> calls() {
        List<String> nos = new ArrayList<>();
        for (JsonObject d : tv.data(11)) nos.add(d.get("currentNo").getAsString());
        return nos;
    }

    public static void end() throws Exception {
        AppHarness.stopServer();
        tv.stop();
    }

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        end();
    }

    @Test
    public void loginConnectsAndSendsShopInfoAuthAndQueueOnce() throws Exception {
        main();
        // Exactly three requests, even after the settle wait, shows the handshake is sent only
        // once.
        assertEquals(3, tv.requests.size());
        assertEquals("Demo Noodle House", tv.data(0).get(0).getAsJsonObject("shopInfo").get("shopName").getAsString());
        assertEquals("10001", tv.data(-1).get(0).get("shopID").getAsString());
        assertTrue(tv.data(10).get(0).get("queueInfo").getAsString().matches("A-\\d+-\\d+;B-.*;G-\\d+-\\d+"));
    }

    @Test
    public void calledNumberIsShownOnTv() throws Exception {
        Activity main = main();
        // These two clicks issue a ticket, and rel_callnum then calls it.
        AppHarness.click(main.findViewById(R.id.btn_keyboard_two));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
        AppHarness.settle(300);
        AppHarness.click(main.findViewById(R.id.rel_callnum));
        await(() -> tv.data(11).size() == 1);
        CharSequence no = ((TextView) main.findViewById(R.id.tv_queueno)).getText();
        // The TV message must carry the queue name and the same number that tv_queueno shows.
        assertEquals("{\"queueName\":\"Small table\",\"currentNo\":\"" + no + "\"}", tv.data(11).get(0).toString());
    }

    @Test
    public void soldOutPollSendsOnlySoldOutDishes() throws Exception {
        Activity main = main();
        Intent started;
        // Skips the other services started at login until the TimerTaskService intent is found, so
        // the service is built with that same intent.
        do started = shadowOf(main).getNextStartedService();
        while (!started.getComponent().getClassName().equals(TimerTaskService.class.getName()));
        TestScheduler clock = new TestScheduler();
        // Sends computation-scheduler work to a TestScheduler. This must happen before the service
        // is created, so that its timer runs on virtual time.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        Robolectric.buildService(TimerTaskService.class, started).create();
        await(() -> {
            // Each check advances 60 virtual seconds, so the poll fires without any real waiting.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            return tv.data(30).size() > 0;
        });
        // The payload must hold exactly one entry, which shows dishes that are not sold out are
        // left out.
        assertEquals("{\"guqingLst\":[{\"name\":\"Fish soup\",\"value\":0}]}", tv.data(30).get(0).toString());
    }

    @Test
    public void callsMadeWhileTvIsOffAreMergedAndSentWhenItIsBack() throws Exception {
        main();
        SocketTransManger m = SocketTransManger.getInstance();
        int dataPort = tv.getDataPort();
        tv.stop();
        // Waits until the manager sees the drop before calling, so that all four calls are made
        // while it is disconnected.
        await(() -> !m.isConnected());
        for (String no : new String[]{"A1", "A2", "A3", "A4"}) {
            m.addCurrentCalledNo("Small table", no);
            AppHarness.settle(100);
        }
        // Uses the old data port, so the address saved in preferences reaches the new stub.
        tv = new TvStub(dataPort, 0, 0);
        m.addCurrentCalledNo("Small table", "A5");
        // Five requests means the three handshake messages plus two type-11 messages.
        await(() -> tv.requests.size() >= 5);
        AppHarness.settle(200);
        // Of the five calls to the same queue, the TV receives only A1 and A5. A2 to A4 are merged
        // away.
        assertEquals("[A1, A5]", calls().toString());
        // The new stub receives auth once, so the reconnect repeats the handshake only once.
        assertEquals(1, tv.data(-1).size());
    }

    @Test
    public void callRefusedByTvIsResentUntilAccepted() throws Exception {
        main();
        tv.success = false;
        SocketTransManger.getInstance().addCurrentCalledNo("Small table", "A1");
        await(() -> tv.data(11).size() >= 1);
        // After the wait A1 still appears once, so a refused call is not retried on its own.
        AppHarness.settle(500);
        assertEquals("[A1]", calls().toString());
        tv.success = true;
        SocketTransManger.getInstance().addCurrentCalledNo("Middle table", "B1");
        await(() -> calls().contains("B1"));
        // The refused A1 is sent again ahead of B1 once the TV accepts, which gives [A1, A1, B1].
        assertEquals("[A1, A1, B1]", calls().toString());
    }
}
