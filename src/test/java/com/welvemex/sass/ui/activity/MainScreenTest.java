/*
 * Main-screen tests, plus the static helpers that other queue tests share. The helpers log in to
 * MainActivity and press keypad keys found by view tag. They also switch pages, lay out a page's
 * RecyclerView to read its rows, and find shown views across popup windows. Another helper calls
 * the test server's HTTP API and flattens its queue into strings. The tests check tabs and counts,
 * landscape mode, and one-key clear offline and online. They also cover the sold-out poller,
 * driven by a TestScheduler, and first-start seeding of jump ranges and voice prompts.
 */
package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.FixQueueJumpModel;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.model.helper.PromptChecker;
import com.welvemex.sass.ui.activity.prompt.VoicePromptModel;
import com.welvemex.sass.ui.adapter.QueueAdapter;
import com.welvemex.sass.ui.fragment.BaseQueueFragment;
import com.welvemex.sass.ui.services.TimerTaskService;
import com.welvemex.sass.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import tvstub.TvStub;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.welvemex.sass.AppHarness.click;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Main screen (pages, tabs, title, one-key clear, sold-out poller, first start, prompts); helpers of the queue tests. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception { AppHarness.startServer(); }

    @After
    public void tearDown() throws Exception { AppHarness.stopServer(); }

    public static MainActivity main(boolean online) throws Exception {
        // Logs in with the demo shop account; online is passed through to AppHarness.login
        // unchanged.
        return (MainActivity) AppHarness.login("10001", "123456", "demo-secret", online);
    }

    /** The main screen again after the shop's settings changed (a fresh bus drops the old screen's listeners). */
    public static MainActivity reopen() {
        // Nulls the static field by reflection so that EventBus.getDefault() builds a new bus on
        // its next call; the screen built next registers on that one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static GlobalAppConfig cfg() { return SassApplication.getInstance().getGlobalAppConfig(); }

    public static void keys(Activity m, String keys) {
        // Each character clicks the view whose tag is that character, searched from the window's
        // decor view.
        for (char c : keys.toCharArray()) click(m.getWindow().getDecorView().findViewWithTag(String.valueOf(c)));
    }

    /** Enters a party size (and a phone) on the keypad and taps a table-type box. */
    public static void take(Activity m, String count, String phone, int box) {
        // With a phone, the phone field is tapped first and the party-size field after, so that
        // the count keys entered next go to the party size.
        if (phone != null) {
            click(m.findViewById(R.id.rl_phone_num));
            keys(m, phone);
            click(m.findViewById(R.id.fra_per_num));
        }
        keys(m, count);
        click(m.findViewById(box));
    }

    public static void page(MainActivity m, String type) {
        List<Fragment> pages = m.getSupportFragmentManager().getFragments();
        // The pager index is the fragment's position in the fragment manager's list, which assumes
        // that the two lists share their order.
        for (Fragment f : pages) if (type.equals(((BaseQueueFragment) f).getType())) m.mQueueVpView.getViewPager().setCurrentItem(pages.indexOf(f));
        click(m.mQueueVpView);
    }

    /** The list of a type's page ("H": history), laid out so that its rows exist. */
    public static RecyclerView list(MainActivity m, String type) throws InterruptedException {
        // Only the history page gets 150 ms to settle before it is read.
        if ("H".equals(type)) AppHarness.settle(150);
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (type.equals(((BaseQueueFragment) f).getType())) {
                RecyclerView rv = (RecyclerView) f.getView().findViewById("H".equals(type) ? R.id.rv_queue_h : R.id.rv_queue);
                // A fixed 1000 by 6000 layout makes the list bind its rows as children; the method
                // returns null when no page has the type.
                rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(6000, EXACTLY));
                rv.layout(0, 0, 1000, 6000);
                return rv;
            }
        return null;
    }

    public static List<QueueModel> models(MainActivity m, String type) throws InterruptedException {
        // Reads the adapter's data list, not the shown rows.
        return ((QueueAdapter) list(m, type).getAdapter()).getQueueModelLst();
    }

    public static List<String> numbers(MainActivity m, String type) throws InterruptedException {
        RecyclerView rv = list(m, type);
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, and a hidden number text adds null.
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

    /** The text of a visible text view, else null. */
    public static String text(View root, int id) {
        View v = root.findViewById(id);
        // A view that is not VISIBLE gives null rather than its text, so tests can assert that a
        // field is hidden.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    public static String dialogText(int id) { return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id); }

    public static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** A view shown in the newest window that has it (popups included). */
    public static View popup(int id) {
        // Walks the window roots from the last one back and returns the first match that is shown,
        // so a popup is found before the screen beneath it.
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Calls the stand-in server as a device with this token (null: the app's). */
    public static JsonObject server(String path, String token, String json) throws Exception {
        // The host comes from the sass.server system property, and the token travels as the
        // accessToken query parameter.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("sass.server") + path
                + "?accessToken=" + (token == null ? cfg().getAccessToken() : token)).openConnection();
        if (json != null) {
            // Setting doOutput makes HttpURLConnection send the JSON body as a POST; without a
            // body the request is a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) { o.write(json.getBytes("UTF-8")); }
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token, which is then
            // parsed as a JSON object.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The server's numbers of a type as "A1:status:phone:persons:vipNoState". */
    public static List<String> serverQueue(String type) throws Exception {
        List<String> out = new ArrayList<>();
        // The response lists table types under data, each with its numbers under queue.nodes.
        for (JsonElement t : server("/queue/", null, null).getAsJsonArray("data"))
            if (type.equals(t.getAsJsonObject().get("tableType").getAsString()))
                for (JsonElement e : t.getAsJsonObject().getAsJsonObject("queue").getAsJsonArray("nodes")) {
                    JsonObject n = e.getAsJsonObject(), u = new JsonObject();
                    // A node without users keeps u empty, so the phone and persons fields come out
                    // blank. For example, sequence 1, status PASS, one user with person 1 and no
                    // phone, and vipNoState 0 give "A1:PASS::1:0".
                    if (n.getAsJsonArray("users").size() > 0) u = n.getAsJsonArray("users").get(0).getAsJsonObject();
                    out.add(type + n.get("sequence") + ":" + n.get("status").getAsString() + ":" + (u.has("userPhone") ? u.get("userPhone").getAsString() : "")
                            + ":" + (u.has("person") ? u.get("person").getAsString() : "") + ":" + n.get("vipNoState"));
                }
        return out;
    }

    static void clear(MainActivity m) {
        // Opens the setup popup, taps clear data in it and confirms the dialog.
        click(m.findViewById(R.id.rel_setup));
        click(popup(R.id.btn_cleardata));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
    }

    @Test
    public void mainScreenShowsActiveTypesWithWaitingCounts() throws Exception {
        MainActivity m = main(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, m.getRequestedOrientation());
        assertEquals("Demo Noodle House", text(m.mMainTitleView, R.id.tv_shopname));
        assertFalse(m.findViewById(R.id.rel_vip).isShown());
        click(m.findViewById(R.id.rel_wifi));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(m).getNextStartedActivity().getAction());
        List<String> pages = new ArrayList<>();
        for (Fragment f : m.getSupportFragmentManager().getFragments()) pages.add(((BaseQueueFragment) f).getType());
        assertEquals(asList("A", "B", "C", "D", "H"), pages);
        // One small-table number and two middle-table numbers, so the tabs show 1 and 2.
        take(m, "1", null, R.id.cb_bottom_small);
        take(m, "4", null, R.id.cb_bottom_middle);
        take(m, "3", null, R.id.cb_bottom_middle);
        List<String> tabs = new ArrayList<>();
        for (TextView t : AppHarness.find(m.mTableTypeView, TextView.class)) tabs.add(t.getText().toString());
        // Each tab text is the name, CRLF and the waiting count; the last tab has no count.
        assertEquals(asList("Small table\r\n1", "Middle table\r\n2", "Large table\r\n0", "Private room\r\n0", "历史"), tabs);
        assertEquals(asList("B1", "B2"), numbers(m, "B"));
        // Row B1 shows the party size of 4 typed first.
        assertEquals("4人", text(row(m, "B", "B1", R.id.root_item), R.id.tv_num));
        // a type with no name shows its count alone
        SassApplication.getInstance().getSassEntity().setTableTypeName_D("");
        // The D tab (index 3) is read on a rebuilt screen after its name is set to empty.
        assertEquals("\r\n0", AppHarness.find(reopen().mTableTypeView, TextView.class).get(3).getText().toString());
    }

    @Test
    public void landscapeScreenUsesWideLayoutsThatWork() throws Exception {
        // Landscape is set before login so that the screen asks for sensor landscape.
        Config.getInstance().setLandscape(true);
        MainActivity m = main(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, m.getRequestedOrientation());
        take(m, "3", "13800000005", R.id.cb_bottom_middle);
        assertEquals("B1 13800000005", models(m, "B").get(0).getQueuingNo() + " " + models(m, "B").get(0).getUserMobile());
    }

    @Test
    public void oneKeyClearWaitsForAllNumbersThenRestartsNumbering() throws Exception {
        MainActivity m = main(false);
        take(m, "1", null, R.id.cb_bottom_small);
        clear(m);
        // With A1 still waiting, the clear is refused with this dialog.
        assertEquals("请确保所有排号都操作后再清号", dialogText(R.id.tv_content));
        // Taps A1's rel_dinning view, after which the next clear goes through.
        click(row(m, "A", "A1", R.id.rel_dinning));
        clear(m);
        // Gives the clear time to finish before the history page is read.
        AppHarness.settle(300);
        page(m, "H");
        assertEquals(asList(), numbers(m, "H"));
        take(m, "2", null, R.id.cb_bottom_small);
        assertEquals("A1取号成功", toast());
        // Numbering restarts at A1, and the new item ID ends in 00001101.
        assertTrue(models(m, "A").get(0).getItemID().endsWith("00001101"));
    }

    @Test
    public void onlineOneKeyClearEmptiesServerQueue() throws Exception {
        MainActivity m = main(true);
        take(m, "1", null, R.id.cb_bottom_small);
        AppHarness.await(() -> "1".equals(DataSupport.findLast(QueueModel.class).getAsyncLabel())); // the server's answer is in
        // After rel_overnum on A1, the server lists it with status PASS, no phone, 1 person and
        // vipNoState 0.
        click(row(m, "A", "A1", R.id.rel_overnum));
        AppHarness.await(() -> asList("A1:PASS::1:0").equals(serverQueue("A")));
        clear(m);
        // The online clear empties the server's A queue as well.
        AppHarness.await(() -> serverQueue("A").isEmpty());
        page(m, "H");
        assertEquals(asList(), numbers(m, "H"));
        m.onBackPressed();
        // Back on the main screen asks with the logout tip dialog.
        assertEquals(m.getString(R.string.option_free_login_out_tips), dialogText(R.id.tv_content));
    }

    @Test
    public void soldOutPollerSendsOnlySoldOutItemsToTv() throws Exception {
        TvStub tv = new TvStub(0, 0, 0);
        try {
            main(true);
            // Login starts TimerTaskService, the sold-out poller.
            assertEquals(TimerTaskService.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            SPUtils.writeBooleanToSP("REMOTE_TV_SWITCH", true);
            SassApplication.getInstance().setTvSocketParam("127.0.0.1", tv.getDataPort(), tv.getFilePort());
            TestScheduler clock = new TestScheduler();
            // Between set and reset, computation work goes to the test clock and IO work runs at
            // once. Only advanceTimeBy then moves the poller, and sends reach the stub without
            // delay.
            RxJavaHooks.setOnComputationScheduler(s -> clock);
            RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
            Robolectric.buildService(TimerTaskService.class).create();
            // Reset right after create: the service already took its schedulers, and later code
            // gets the normal ones.
            RxJavaHooks.reset();
            // At 59 seconds nothing has been sent under 30; one more second fires the poll, which
            // sends only the item with value 0.
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            AppHarness.settle(300);
            assertEquals(0, tv.data(30).size());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            AppHarness.awaitEquals("[{\"guqingLst\":[{\"name\":\"Fish soup\",\"value\":0}]}]", () -> tv.data(30).toString());
        } finally {
            // Reset again in case the test failed before the first reset.
            RxJavaHooks.reset();
            tv.stop();
        }
    }

    @Test
    public void firstStartSeedsRulesAndPromptPackWhosePromptsArePicked() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps every MediaPlayer shadow created, so the last one belongs to the prompt that was
        // picked.
        ShadowMediaPlayer.setCreateListener((p, sh) -> players.add(sh));
        MainActivity m = main(false);
        VoicePromptModel prompts = Config.getInstance().getPromptModel();
        AppHarness.await(() -> !prompts.getPrompts().isEmpty());
        List<String> ranges = new ArrayList<>();
        for (FixQueueJumpModel r : DataSupport.findAll(FixQueueJumpModel.class)) ranges.add(r.getNode1() + "-" + r.getNode2() + (r.isDef() ? "*" : ""));
        // Three jump ranges written as node1-node2; the default range is marked with *.
        assertEquals(asList("8-10*", "18-20", "28-30"), ranges);
        // Exactly one voice template is checked after the first start.
        assertEquals(1, DataSupport.where("isChecked = ?", "1").count(VoiceTmpModel.class));
        assertEquals("Demo Noodle House", Constant.SHOP_NAME);
        VoicePromptModel.Prompt welcome = prompts.getPrompts().get(0), chime = new VoicePromptModel.Prompt();
        assertEquals("welcome.wav", welcome.getFileName());
        chime.setFileName("chime.wav");
        // The chime file is a copy of welcome.wav placed next to it; its path is the welcome path
        // with each "welcome" replaced by "chime".
        chime.setFilePath(welcome.getFilePath().replace("welcome", "chime"));
        Files.copy(new File(welcome.getFilePath()).toPath(), new File(chime.getFilePath()).toPath());
        prompts.getPrompts().add(chime);
        // Registers the chime file with the MediaPlayer shadow, with a duration of 300 ms and no
        // preparation delay, so playing it works.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chime.getFilePath()), new ShadowMediaPlayer.MediaInfo(300, 0));
        click(m.findViewById(R.id.btn_play));
        ListView picker = (ListView) popup(R.id.lv_prompts);
        // Row 1 of the prompt picker is the added chime.
        assertEquals("chime.wav", text(picker.getAdapter().getView(1, null, picker), R.id.tv_name));
        // Picking row 1 closes the popup and sets chime as the data source of the newest player.
        picker.performItemClick(null, 1, 1);
        AppHarness.settle(100);
        assertNull(popup(R.id.lv_prompts));
        assertEquals(DataSource.toDataSource(chime.getFilePath()), players.get(players.size() - 1).getDataSource());
        // After this PromptChecker call, the play button shows a toast instead of the prompt
        // popup.
        PromptChecker.getInstance().check("");
        click(m.findViewById(R.id.btn_play));
        assertEquals("你还没有上传语音文件哦~", toast());
    }
}
