package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reports of the day's online takes from the shop server, and another day picked in the calendar. */
@RunWith(RobolectricTestRunner.class)
public class ReportsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void reportCountsTodaysTakesAndAnotherDayOnPick() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", true);
        for (int i = 0; i < 3; i++) {
            AppHarness.click(main.findViewById(R.id.img_bottom_mum_plus));
            AppHarness.click(main.findViewById(R.id.cb_bottom_small));
            AppHarness.settle(300);
        }
        for (View v : AppHarness.find(main.getWindow().getDecorView(), View.class)) {
            if (v.getId() == R.id.rel_dinning && v.isShown()) {
                AppHarness.click(v);
                break;
            }
        }
        AppHarness.settle(300);
        SetupActivityTest.more(main, R.id.btn_setup);
        Activity setup = AppHarness.next(main);
        AppHarness.click(setup.findViewById(R.id.rel_report));
        Activity report = AppHarness.next(setup);
        AppHarness.settle(500);
        String text = AppHarness.show(report, "report-today");
        RecyclerView list = report.findViewById(R.id.rl_report);
        assertEquals(text, 5, list.getChildCount());
        assertEquals("小桌", row(list, 0, R.id.tv_table));
        assertEquals("3\r\n(3人)", row(list, 0, R.id.tv_numCount));
        assertEquals("1\r\n(1人)", row(list, 0, R.id.tv_seat));
        assertEquals("66.67%", row(list, 0, R.id.tv_lost));
        assertEquals("0%", row(list, 1, R.id.tv_lost));
        assertEquals("总计", row(list, 4, R.id.tv_table));
        assertEquals("0分钟", row(list, 4, R.id.tv_wait));

        AppHarness.click(report.findViewById(R.id.rel_save));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        for (CheckedTextView v : AppHarness.find(popup.getContentView(), CheckedTextView.class)) {
            if (v.isShown() && v.getText().toString().equals("" + day.get(Calendar.DAY_OF_MONTH))) {
                AppHarness.click(v);
                break;
            }
        }
        assertFalse(popup.isShowing());
        AppHarness.settle(500);
        text = AppHarness.show(report, "report-picked");
        assertTrue(text, text.contains("统计时间 : " + new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())));
        assertEquals("0\r\n(0人)", row(list, 0, R.id.tv_numCount));
    }
}
