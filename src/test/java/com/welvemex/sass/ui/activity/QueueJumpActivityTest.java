/*
 * Robolectric tests for the reserved-number screen, which is reached from the settings screen, run
 * once stand-alone and once online. Each test starts the local shop server before it runs and
 * stops it after. open() logs in and walks from settings to this screen. tap() presses a button
 * repeatedly, row() lays out the fixed-range ListView so that its rows exist as child views, and
 * enter() fills in and confirms the range-number popup. The stand-alone test reads the rule back
 * from GlobalAppConfig and shared preferences. The online test reads it back from the server and
 * from the local database.
 */
package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.config.VipJumpNoConfig;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reserved-number (VIP) settings: saved locally on leaving stand-alone, sent to the shop server online. */
@RunWith(RobolectricTestRunner.class)
public class QueueJumpActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    /**
     * Logs in stand-alone or online through SetupActivityTest.settings, taps the reserved-number
     * row, and returns the screen that tap started, so each test begins on a freshly opened
     * screen.
     */
    static Activity open(boolean online) throws Exception {
        Activity setup = SetupActivityTest.settings(online);
        AppHarness.click(setup.findViewById(R.id.rel_queue_jump));
        return AppHarness.next(setup);
    }

    /**
     * Clicks the same view `times` times; the view is looked up again on every pass, and a count
     * of zero clicks nothing.
     */
    static void tap(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            AppHarness.click(a.findViewById(id));
        }
    }

    /** Taps a view of row i of the fixed-range list. */
    static void row(ListView list, int i, int id) {
        // A ListView creates its row views only during layout, so without this measure and layout
        // getChildAt(i) would return null. An exact width of 800 and a height of up to 4000 leave
        // room for every row the tests touch.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        AppHarness.click(list.getChildAt(i).findViewById(id));
    }

    /** Types a number for row i's low or high end into the range-number popup. */
    static void enter(ListView list, int i, int id, String value) {
        row(list, i, id);
        // The popup read here is the one the tapped field just opened, found as the latest popup
        // window the application shadow recorded.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) p.getContentView().findViewById(R.id.edit_jump_num)).setText(value);
        AppHarness.click(p.getContentView().findViewById(R.id.btn_sure));
    }

    @Test
    public void standAloneRuleIsSavedLocally() throws Exception {
        Activity jump = open(false);
        assertEquals(View.GONE, jump.findViewById(R.id.settings_container).getVisibility());
        tap(jump, R.id.toggle_queue_jump, 1);
        assertEquals(View.VISIBLE, jump.findViewById(R.id.settings_container).getVisibility());
        // One tap on the repeat-more button moves the interval shown to 4.
        tap(jump, R.id.btn_repeat_more, 1);
        assertEquals("4", SetupActivityTest.text(jump, R.id.tv_repeat_num));
        tap(jump, R.id.toggle_loop_jump, 1);
        tap(jump, R.id.btn_repeat_more, 2);
        tap(jump, R.id.btn_reserve_des, 3);
        // With loop mode on, two more taps reach 6, and three taps on the reserve decrease leave
        // 1.
        assertEquals("6", SetupActivityTest.text(jump, R.id.tv_repeat_num));
        assertEquals("1", SetupActivityTest.text(jump, R.id.tv_reserve_num));
        // Once fixed-range mode is on, the repeat button no longer changes the interval, which
        // stays at 6.
        tap(jump, R.id.toggle_fix_jump, 1);
        tap(jump, R.id.btn_repeat_more, 1);
        assertEquals("6", SetupActivityTest.text(jump, R.id.tv_repeat_num));
        // Turning loop mode back on hides the fixed-range list, and the saved config below shows
        // fixed mode off again.
        tap(jump, R.id.toggle_loop_jump, 1);
        assertEquals(View.INVISIBLE, jump.findViewById(R.id.lv_fix).getVisibility());
        // Leaving with unsaved changes brings up the save prompt; confirming it finishes the
        // screen and writes the rule.
        jump.onBackPressed();
        assertTrue(SetupActivityTest.dialog(jump.getString(R.string.queue_jump_save_tip)));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(jump.isFinishing());
        VipJumpNoConfig c = SetupActivityTest.config().getVipJumpNoConfig();
        assertTrue(c.isMasterSwitch() && c.isAutoJumpSwitch() && !c.isFixNoJumpSwitch());
        assertEquals(6, c.getIntervalNo());
        assertEquals(1, c.getReverationNo());
        // The same rule also reaches shared preferences as the serialized global config, where the
        // interval appears as mIntervalNo.
        assertTrue(SPUtils.getStringFromSP("global_app_config", "").contains("\"mIntervalNo\":6"));
    }

    @Test
    public void onlineRuleAndRangesGoToServer() throws Exception {
        Activity jump = open(true);
        tap(jump, R.id.toggle_queue_jump, 1);
        tap(jump, R.id.toggle_fix_jump, 1);
        ListView list = jump.findViewById(R.id.lv_fix);
        // Turning on fixed mode online shows three ranges to begin with.
        assertEquals(3, list.getAdapter().getCount());
        row(list, 0, R.id.bt_add);
        // Entering 17 and then 15 for the high end, then 11 and then 13 for the low end, leaves
        // row 1 as 13 to 15; this is the second range the server receives below.
        enter(list, 1, R.id.edit_repeat_inc, "17");
        enter(list, 1, R.id.edit_repeat_inc, "15");
        enter(list, 1, R.id.edit_repeat_des, "11");
        enter(list, 1, R.id.edit_repeat_des, "13");
        assertFalse(list.getChildAt(0).findViewById(R.id.bt_add).isEnabled());
        row(list, 0, R.id.btn_del);
        row(list, 2, R.id.btn_del);
        row(list, 2, R.id.bt_add);
        assertEquals(4, list.getAdapter().getCount());
        tap(jump, R.id.rel_save, 1);
        // The online save is asynchronous, so the test waits for the screen to finish before it
        // reads anything back.
        AppHarness.await(jump::isFinishing);
        // The rule is fetched from the shop server rather than from the app, which shows the
        // upload itself happened.
        String rule = SetupActivityTest.get("/queue/reservationNumber/ruleSettings");
        assertTrue(rule, rule.contains("\"switchOn\":true") && rule.contains("\"fixRule\":true")
                && rule.contains("[{\"start\":8,\"end\":10},{\"start\":13,\"end\":15},{\"start\":28,\"end\":30},{\"start\":38,\"end\":40}]"));
        // The four ranges are also stored in the local database.
        assertEquals(4, DBUtils.getInstance().getAllQueueJumpModels().size());
    }
}
