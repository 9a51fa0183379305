package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.ui.adapter.QueueAdapter;
import com.welvemex.sass.ui.fragment.BaseQueueFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.welvemex.sass.AppHarness.click;

/** Main screen jobs (pages, tabs, title, one-key clear, sold-out poller, first-run data); also the queue tests' helpers. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception { start(); }

    @After
    public void tearDown() throws Exception { AppHarness.stopServer(); }

    /** Starts the server; a fresh event bus, so screens left by earlier tests take no events. */
    public static void start() throws Exception {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        AppHarness.startServer();
    }

    public static MainActivity main(boolean online) throws Exception {
        return (MainActivity) AppHarness.login("10001", "123456", "demo-secret", online);
    }

    public static GlobalAppConfig cfg() { return SassApplication.getInstance().getGlobalAppConfig(); }

    /** Taps keypad keys (tags "0".."9"). */
    public static void keys(Activity m, String keys) {
        for (char c : keys.toCharArray()) click(m.getWindow().getDecorView().findViewWithTag(String.valueOf(c)));
    }

    /** Enters a party size (and a phone if given) on the keypad and taps a table-type box. */
    public static void take(Activity m, String count, String phone, int box) {
        if (phone != null) {
            click(m.findViewById(R.id.rl_phone_num));
            keys(m, phone);
            click(m.findViewById(R.id.fra_per_num));
        }
        keys(m, count);
        click(m.findViewById(box));
    }

    public static void page(MainActivity m, String type) {
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (type.equals(((BaseQueueFragment) f).getType())) m.mQueueVpView.getViewPager().setCurrentItem(m.getSupportFragmentManager().getFragments().indexOf(f));
        click(m.mQueueVpView);
    }

    /** The list of a type's page ("H": history), laid out so that its rows exist. */
    public static RecyclerView list(MainActivity m, String type) throws InterruptedException {
        if ("H".equals(type)) AppHarness.settle(150);
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (type.equals(((BaseQueueFragment) f).getType())) {
                RecyclerView rv = (RecyclerView) f.getView().findViewById("H".equals(type) ? R.id.rv_queue_h : R.id.rv_queue);
                rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(6000, EXACTLY));
                rv.layout(0, 0, 1000, 6000);
                return rv;
            }
        return null;
    }

    public static List<QueueModel> models(MainActivity m, String type) throws InterruptedException {
        return ((QueueAdapter) list(m, type).getAdapter()).getQueueModelLst();
    }

    /** Shown numbers of a type's page, in list order. */
    public static List<String> numbers(MainActivity m, String type) throws InterruptedException {
        RecyclerView rv = list(m, type);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(text(rv.getChildAt(i), R.id.tv_queueno));
        return out;
    }

    /** A view of the row showing a number. */
    public static View row(MainActivity m, String type, String no, int id) throws InterruptedException {
        RecyclerView rv = list(m, type);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (no.equals(text(rv.getChildAt(i), R.id.tv_queueno))) return rv.getChildAt(i).findViewById(id);
        throw new AssertionError(no + " not shown in " + type);
    }

    public static String text(View root, int id) {
        View v = root.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    public static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** A view in the newest shown popup window. */
    public static View popup(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Calls the stand-in server as a device with the token; null token: the app's own. */
    public static JsonObject server(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("sass.server") + path
                + "?accessToken=" + (token == null ? cfg().getAccessToken() : token)).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) { o.write(json.getBytes("UTF-8")); }
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The server's records of a table type: "A1:WAITING:<phone>:<person>:<vipNoState>" each. */
    public static List<String> serverQueue(String type) throws Exception {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement t : server("/queue/", null, null).getAsJsonArray("data"))
            if (type.equals(t.getAsJsonObject().get("tableType").getAsString()))
                for (com.google.gson.JsonElement e : t.getAsJsonObject().getAsJsonObject("queue").getAsJsonArray("nodes")) {
                    JsonObject n = e.getAsJsonObject();
                    JsonObject u = n.getAsJsonArray("users").size() == 0 ? new JsonObject() : n.getAsJsonArray("users").get(0).getAsJsonObject();
                    out.add(type + n.get("sequence") + ":" + n.get("status").getAsString() + ":" + (u.has("userPhone") ? u.get("userPhone").getAsString() : "")
                            + ":" + (u.has("person") ? u.get("person").getAsString() : "") + ":" + n.get("vipNoState"));
                }
        return out;
    }
}
