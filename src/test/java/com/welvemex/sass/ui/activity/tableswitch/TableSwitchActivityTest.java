/*
 * Drives the table switch screen from the online settings screen. The remote take-number toggle
 * must be on to reach it, its boxes load from the harness server, changed boxes are sent to the
 * server when the screen is left, and the master box turns remote taking off. checked() reads an
 * ItemCheckView's state by view id.
 */
package com.welvemex.sass.ui.activity.tableswitch;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.newbase.ui.view.ItemCheckView;
import com.welvemex.sass.ui.activity.SetupActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.*;

/** Table types open to remote guests: loaded from and sent to the shop server on leaving, the master switch. */
@RunWith(RobolectricTestRunner.class)
public class TableSwitchActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    static boolean checked(Activity a, int id) {
        return ((ItemCheckView) a.findViewById(id)).isChecked();
    }

    @Test
    public void changedBoxesAreSentOnLeavingAndMasterSwitchesMode() throws Exception {
        Activity setup = SetupActivityTest.settings(true);
        AppHarness.click(setup.findViewById(R.id.toggle_net_takeno));
        // The toggle's effect is polled for with await rather than assumed to be immediate.
        await(() -> SetupActivityTest.config().isRemoteTakeNoSwitch());
        AppHarness.click(setup.findViewById(R.id.rel_tableswitch));
        Activity ts = AppHarness.next(setup);
        // Box A turning checked signals that the server's states have loaded.
        await(() -> checked(ts, R.id.icv_a));
        String text = AppHarness.show(ts, "tableswitch");
        assertTrue(text, text.contains("Small table") && text.contains("Private room"));
        assertTrue(checked(ts, R.id.icv_master) && checked(ts, R.id.icv_a) && checked(ts, R.id.icv_d));
        assertFalse(checked(ts, R.id.icv_e));
        AppHarness.click(ts.findViewById(R.id.icv_e));
        AppHarness.click(ts.findViewById(R.id.icv_master));
        await(() -> !checked(ts, R.id.icv_master));
        assertFalse(SetupActivityTest.config().isRemoteTakeNoSwitch());
        AppHarness.click(ts.findViewById(R.id.iv_title_left));
        await(ts::isFinishing);
        // Resuming the setup screen by hand makes it reread the config; with remote taking off,
        // the table switch row is hidden.
        new Instrumentation().callActivityOnResume(setup);
        assertEquals(View.GONE, setup.findViewById(R.id.rel_tableswitch).getVisibility());
        // The server now stores E as open along with A, which was already open.
        String saved = SetupActivityTest.get("/shop/tableTypeSwitch/list");
        assertTrue(saved, saved.contains("\"open_E\":true") && saved.contains("\"open_A\":true"));

        AppHarness.click(setup.findViewById(R.id.rel_tableswitch));
        Activity again = AppHarness.next(setup);
        // A new screen shows E checked, read back from the server, and back finishes it with no
        // prompt.
        await(() -> checked(again, R.id.icv_e));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
