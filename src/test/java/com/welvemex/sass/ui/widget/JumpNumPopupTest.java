/*
 * Robolectric test that starts the harness server before each test and stops it after, then drives
 * the first row of QueueJumpActivity's reserve list: tapping its end field opens a popup, and the
 * test checks the prefill, the blank-input toast and that closing by the backdrop leaves the row
 * as it was.
 */
package com.welvemex.sass.ui.widget;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.ui.activity.QueueJumpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.welvemex.sass.AppHarness.click;
import static com.welvemex.sass.ui.activity.MainScreenTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The range-number popup of the reserve settings: filled from the tapped end, refuses blank, closes on the backdrop. */
@RunWith(RobolectricTestRunner.class)
public class JumpNumPopupTest {
    @Before
    public void setUp() throws Exception { AppHarness.startServer(); }

    @After
    public void tearDown() throws Exception { AppHarness.stopServer(); }

    @Test
    public void popupIsFilledFromTheRangeEndAndRefusesBlank() throws Exception {
        main(false);
        ListView list = (ListView) Robolectric.buildActivity(QueueJumpActivity.class).setup().get().findViewById(R.id.lv_fix);
        // Row 0 is built straight from the adapter with no convert view, so the test holds the
        // very TextView whose text it checks at the end.
        TextView end = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.edit_repeat_inc);
        click(end);
        EditText input = (EditText) popup(R.id.edit_jump_num);
        assertEquals("10", input.getText().toString());
        // A lone space is refused like empty input, so the confirm below shows a toast instead of
        // saving.
        input.setText(" ");
        click(popup(R.id.btn_sure));
        assertEquals("固定排号不能为空", toast());
        input.setText("16");
        // 16 is typed but the backdrop is tapped instead of confirm, so the popup closes and the
        // row keeps 10.
        click(popup(R.id.fra_bg));
        assertNull(popup(R.id.edit_jump_num));
        assertEquals("10", end.getText().toString());
    }
}
