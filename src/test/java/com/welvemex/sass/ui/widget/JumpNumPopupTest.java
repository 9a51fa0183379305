package com.welvemex.sass.ui.widget;

import android.app.Activity;
import android.view.View;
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

/** The fixed reserve range editor: a range end is typed in the popup and kept only within its neighbours. */
@RunWith(RobolectricTestRunner.class)
public class JumpNumPopupTest {
    @Before
    public void setUp() throws Exception { start(); }

    @After
    public void tearDown() throws Exception { AppHarness.stopServer(); }

    @Test
    public void rangeEndIsTypedAndKeptWithinNeighbours() throws Exception {
        main(false);
        Activity a = Robolectric.buildActivity(QueueJumpActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.lv_fix);
        View first = list.getAdapter().getView(0, null, list);
        TextView end = (TextView) first.findViewById(R.id.edit_repeat_inc);
        click(end);
        EditText input = (EditText) popup(R.id.edit_jump_num);
        assertEquals("10", input.getText().toString());
        input.setText(" ");
        click(popup(R.id.btn_sure));
        assertEquals("固定排号不能为空", toast());
        input.setText("16 ");
        click(popup(R.id.btn_sure));
        assertNull(popup(R.id.edit_jump_num));
        assertEquals("16", text(list.getAdapter().getView(0, null, list), R.id.edit_repeat_inc));
        click(end);
        input.setText("17");
        click(popup(R.id.btn_sure));
        assertEquals("16", text(list.getAdapter().getView(0, null, list), R.id.edit_repeat_inc));
    }
}
