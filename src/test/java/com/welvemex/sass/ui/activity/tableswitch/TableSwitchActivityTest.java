package com.welvemex.sass.ui.activity.tableswitch;

import android.app.Activity;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.newbase.ui.view.ItemCheckView;
import com.welvemex.sass.ui.activity.SetupActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        AppHarness.settle(500);
        AppHarness.click(setup.findViewById(R.id.rel_tableswitch));
        Activity ts = AppHarness.next(setup);
        AppHarness.settle(500);
        String text = AppHarness.show(ts, "tableswitch");
        assertTrue(text, text.contains("Small table") && text.contains("Private room"));
        assertTrue(checked(ts, R.id.icv_master) && checked(ts, R.id.icv_a) && checked(ts, R.id.icv_d));
        assertFalse(checked(ts, R.id.icv_e));
        AppHarness.click(ts.findViewById(R.id.icv_e));
        AppHarness.click(ts.findViewById(R.id.icv_master));
        AppHarness.settle(500);
        assertFalse(checked(ts, R.id.icv_master));
        assertFalse(SetupActivityTest.config().isRemoteTakeNoSwitch());
        AppHarness.click(ts.findViewById(R.id.iv_title_left));
        assertFalse(ts.isFinishing());
        AppHarness.settle(500);
        assertTrue(ts.isFinishing());
        String saved = SetupActivityTest.get("/shop/tableTypeSwitch/list");
        assertTrue(saved, saved.contains("\"open_E\":true") && saved.contains("\"open_A\":true"));

        AppHarness.click(setup.findViewById(R.id.rel_tableswitch));
        ts = AppHarness.next(setup);
        AppHarness.settle(500);
        assertTrue(checked(ts, R.id.icv_e));
        ts.onBackPressed();
        assertTrue(ts.isFinishing());
    }
}
