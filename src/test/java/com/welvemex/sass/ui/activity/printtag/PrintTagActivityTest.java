/*
 * Checks the print-tag feature in three places: the settings screen reached from SetupActivity,
 * the tag chips under tg_note on the main screen, and the ticket text that a WifiPrinterStub
 * receives. The tests share the PrintTagManager singleton. Where the settings flow is not under
 * test, they seed tags and switch it on before login. A fake server runs around each test, and the
 * main field holds the current main screen so that ticket can click chips and issue tickets on it.
 */
package com.welvemex.sass.ui.activity.printtag;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.ui.activity.SetupActivity;
import com.welvemex.sass.util.LoginUtil;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import printerstub.WifiPrinterStub;

import static org.junit.Assert.*;

/** Print-tag settings, the tag chooser on the main screen, and the tag printed as the ticket's remark. */
@RunWith(RobolectricTestRunner.class)
public class PrintTagActivityTest {
    /**
     * Tests seed this singleton before logging in, and the main screen built by login then shows
     * those tags.
     */
    private final PrintTagManager tags = PrintTagManager.getInstance();
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    /**
     * Returns every CheckBox under tg_note in order, so index 0 and index 1 follow the order given
     * to setTags.
     */
    private static List<CheckBox> chips(Activity main) {
        return AppHarness.find(main.findViewById(R.id.tg_note), CheckBox.class);
    }

    @Test
    public void tagSettingsAreSavedAndOfferedOnMainScreen() throws Exception {
        // Logs in first so the main screen stays alive behind the settings screen and can be
        // checked after returning.
        main = AppHarness.login("10001", "123456", "demo-secret", true);
        Activity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        AppHarness.click(setup.findViewById(R.id.icv_printtag));
        Activity screen = AppHarness.next(setup);
        AppHarness.click(screen.findViewById(R.id.toggle_printtag));
        AppHarness.click(screen.findViewById(R.id.fl_add));
        // The latest dialog is the add-tag dialog opened by the fl_add click.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_tag)).setText("Window seat");
        AppHarness.click(d.findViewById(R.id.btn_ok));
        AppHarness.settle(100);
        assertTrue(AppHarness.show(screen, "print-tag").contains("Window seat"));
        AppHarness.click(screen.findViewById(R.id.iv_title_left));
        // Once the screen finishes, the checks cover the stored state (manager open, tag saved
        // under its preference key) and the main screen, which must show the tag without a new
        // login.
        assertTrue(screen.isFinishing());
        assertTrue(tags.isOpen());
        assertTrue(SPUtils.getStringFromSP("com.welvemex.sass.key_printtag_setup", "").contains("Window seat"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_tag).getVisibility());
        assertEquals("Window seat", chips(main).get(0).getText().toString());
    }

    @Test
    public void tagChooserWorksAfterItIsDetachedAndAttachedAgain() throws Exception {
        tags.setTags(Arrays.asList(new PrintTag("Window seat"), new PrintTag("Baby chair")));
        tags.toggle(true);
        main = AppHarness.login("10001", "123456", "demo-secret", true);
        View tag = main.findViewById(R.id.view_tag);
        ViewGroup parent = (ViewGroup) tag.getParent();
        int at = parent.indexOfChild(tag);
        parent.removeView(tag);
        // Re-inserting at the saved index keeps the layout order.
        parent.addView(tag, at);
        AppHarness.click(chips(main).get(0));
        // Clicking a chip copies its text into edit_remark.
        assertEquals("Window seat", ((EditText) main.findViewById(R.id.edit_remark)).getText().toString());
        parent.removeView(tag);
    }

    private String ticket(WifiPrinterStub p, boolean chooseTag) throws Exception {
        // Records the job count first, so the new job is jobs.get(n) even when earlier jobs exist.
        int n = p.jobs.size();
        if (chooseTag) {
            AppHarness.click(chips(main).get(1));
            assertEquals("Baby chair", ((EditText) main.findViewById(R.id.edit_remark)).getText().toString());
        }
        AppHarness.click(main.findViewById(R.id.btn_keyboard_two));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
        // Waits until the printer receives a job beyond the first n.
        AppHarness.await(() -> p.jobs.size() > n);
        return WifiPrinterStub.text(p.jobs.get(n));
    }

    @Test
    public void chosenTagIsPrintedAsRemarkOfThatTicketOnly() throws Exception {
        tags.setTags(Arrays.asList(new PrintTag("Window seat"), new PrintTag("Baby chair")));
        tags.toggle(true);
        try (WifiPrinterStub p = new WifiPrinterStub()) {
            // The printer settings are written before login so that the new main screen prints to
            // this stub.
            SPUtils.writeIntToSP("printer_type", 1);
            SPUtils.writeStringToSP("wifi_printer_ads", "127.0.0.1");
            main = AppHarness.login("10001", "123456", "demo-secret", true);
            String t = ticket(p, true);
            // The remark line with the chosen tag must sit exactly between the command markers
            // shown in WifiPrinterStub.text output.
            assertTrue(t, t.contains("A1号") && t.contains("[GS ! 11]\n备注：Baby chair\n[ESC @]"));
            // After printing, the chip is unchecked and the remark cleared, so the tag applies
            // only to that ticket.
            assertFalse(chips(main).get(1).isChecked());
            assertEquals("", ((EditText) main.findViewById(R.id.edit_remark)).getText().toString());
            LoginUtil.logout(main);
            // Logs in again from the activity that logout started.
            main = AppHarness.login(AppHarness.next(main), "10001", "123456", "demo-secret", false);
            t = ticket(p, false);
            // The second ticket again reads A1 and must carry no remark line, because no chip was
            // chosen.
            assertTrue(t, t.contains("A1号") && !t.contains("备注"));
        }
    }
}
