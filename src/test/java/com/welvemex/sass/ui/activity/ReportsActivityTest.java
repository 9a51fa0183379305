/*
 * A Robolectric test for the reports screen, using the online shop server. The test takes three
 * small-table numbers on the main screen and seats one of them. It then opens reports from
 * settings and checks the per-table rows and the total row. Next it picks another day in the
 * calendar popup and prints that day's report to a Wi-Fi printer stub. seats() counts the number
 * entries visible on the main screen, and row() reads one TextView from a RecyclerView row.
 */
package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import printerstub.WifiPrinterStub;

import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.*;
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

    /**
     * Counts the shown views with id rel_dinning in the main window; after three takes there are
     * three, and tapping one leaves two.
     */
    static List<View> seats(Activity main) {
        return AppHarness.find(main.getWindow().getDecorView(), View.class).stream()
                .filter(v -> v.getId() == R.id.rel_dinning && v.isShown()).collect(Collectors.toList());
    }

    static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void reportCountsTodaysTakesAndAnotherDayOnPick() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", true);
        for (int i = 1; i <= 3; i++) {
            AppHarness.click(main.findViewById(R.id.img_bottom_mum_plus));
            AppHarness.click(main.findViewById(R.id.cb_bottom_small));
            // Each take is confirmed by a toast carrying the next number, A1 to A3.
            String taken = "A" + i + "取号成功";
            await(() -> taken.equals(ShadowToast.getTextOfLatestToast()));
        }
        await(() -> seats(main).size() == 3);
        AppHarness.click(seats(main).get(0));
        await(() -> seats(main).size() == 2);
        Activity setup = SetupActivityTest.settings(main);
        AppHarness.click(setup.findViewById(R.id.rel_report));
        Activity report = AppHarness.next(setup);
        RecyclerView list = report.findViewById(R.id.rl_report);
        await(() -> list.getChildCount() == 5);
        assertEquals("小桌", row(list, 0, R.id.tv_table));
        assertEquals("3\r\n(3人)", row(list, 0, R.id.tv_numCount));
        assertEquals("1\r\n(1人)", row(list, 0, R.id.tv_seat));
        // The lost rate is the share of taken numbers that were not seated: (3 − 1) / 3 gives
        // 66.67%.
        assertEquals("66.67%", row(list, 0, R.id.tv_lost));
        // A table type with no takes shows 0%.
        assertEquals("0%", row(list, 1, R.id.tv_lost));
        assertEquals("总计", row(list, 4, R.id.tv_table));
        assertEquals("0分钟", row(list, 4, R.id.tv_wait));

        AppHarness.click(report.findViewById(R.id.rel_save));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Calendar day = Calendar.getInstance();
        // Picks the 1st of the current month, or the 2nd when today is the 1st, so the chosen day
        // always differs from today and is always in the month the calendar shows.
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        for (CheckedTextView v : AppHarness.find(popup.getContentView(), CheckedTextView.class)) {
            // Only shown day cells are considered, and the first one whose text is the chosen day
            // number is clicked.
            if (v.isShown() && v.getText().toString().equals("" + day.get(Calendar.DAY_OF_MONTH))) {
                AppHarness.click(v);
                break;
            }
        }
        assertFalse(popup.isShowing());
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertEquals("统计时间 : " + date, ((TextView) report.findViewById(R.id.tv_time)).getText().toString());
        // The other day had no takes, so the first row drops to zero.
        await(() -> row(list, 0, R.id.tv_numCount).equals("0\r\n(0人)"));
        try (WifiPrinterStub printer = new WifiPrinterStub()) {
            // Printer type 1 and the loopback address send the print job to the stub, whose
            // received job must carry the same date.
            SPUtils.writeIntToSP("printer_type", 1);
            SPUtils.writeStringToSP("wifi_printer_ads", "127.0.0.1");
            AppHarness.click(report.findViewById(R.id.btn_print));
            await(() -> !printer.jobs.isEmpty());
            String job = WifiPrinterStub.text(printer.jobs.get(0));
            assertTrue(job, job.contains("统计时间: " + date));
        }
    }
}
