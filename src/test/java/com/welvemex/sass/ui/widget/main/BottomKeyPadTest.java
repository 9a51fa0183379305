/*
 * Robolectric tests of MainActivity's bottom keypad, each run between starting and stopping the
 * harness server. pad() reads the screen and key() drives it. The tests type party sizes and phone
 * digits, tick table-type boxes and take numbers, then check the pad, the toasts and the stored
 * queue records.
 */
package com.welvemex.sass.ui.widget.main;

import android.widget.CheckBox;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.welvemex.sass.AppHarness.click;
import static com.welvemex.sass.ui.activity.MainScreenTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** Taking a number on the keypad: party size rules, type boxes, one-key taking, numbering per type. */
@RunWith(RobolectricTestRunner.class)
public class BottomKeyPadTest {
    @Before
    public void setUp() throws Exception { AppHarness.startServer(); }

    @After
    public void tearDown() throws Exception { AppHarness.stopServer(); }

    /**
     * Renders the people count followed by a letter for each ticked box, in the order small A,
     * middle B, big C, big plus D; a count of 3 with only the middle box ticked gives "3 B", and
     * an empty count with nothing ticked gives "".
     */
    static String pad(MainActivity m) {
        StringBuilder s = new StringBuilder(((TextView) m.findViewById(R.id.tv_people_count)).getText());
        int[] boxes = {R.id.cb_bottom_small, R.id.cb_bottom_middle, R.id.cb_bottom_big, R.id.cb_bottom_big_plus};
        for (int i = 0; i < boxes.length; i++) if (((CheckBox) m.findViewById(boxes[i])).isChecked()) s.append(" ").append("ABCD".charAt(i));
        return s.toString();
    }

    /**
     * Clicks the view whose tag equals tag anywhere in the window's decor view; the tests use it
     * for the tags "-1" and "-2".
     */
    static void key(MainActivity m, String tag) { click(m.getWindow().getDecorView().findViewWithTag(tag)); }

    @Test
    public void sizeIsCappedAtLargestTableAndTicksTypesThatFit() throws Exception {
        MainActivity m = main(false);
        // The leading 0 is dropped, and a size of 3 ticks only the middle box.
        keys(m, "03");
        assertEquals("3 B", pad(m));
        // A further 1 would make 31, above the cap of 12, so it is refused with a toast and the
        // pad still reads 3 B.
        keys(m, "1");
        assertEquals("当前可取号的最大数量为 12", toast());
        assertEquals("3 B", pad(m));
        // After the -2 key the count is empty and no box is ticked.
        key(m, "-2");
        assertEquals("", pad(m));
        // Thirteen taps from an empty count end at the cap of 12, with only the big plus box
        // ticked.
        for (int i = 0; i < 13; i++) click(m.findViewById(R.id.img_bottom_mum_plus));
        assertEquals("12 D", pad(m));
        // Going down to 11 still leaves only the big plus box ticked.
        click(m.findViewById(R.id.img_bottom_num_minus));
        assertEquals("11 D", pad(m));
        key(m, "-1");
        assertEquals("", pad(m));
    }

    @Test
    public void phoneFieldKeepsElevenDigits() throws Exception {
        MainActivity m = main(false);
        click(m.findViewById(R.id.rl_phone_num));
        // Twenty-two digits are typed, but the field keeps only the first eleven.
        keys(m, "1380000000123456789012");
        assertEquals("13800000001", ((TextView) m.findViewById(R.id.tv_bottom_phone)).getText().toString());
    }

    @Test
    public void takingWithoutSizeNeedsOneKeyTaking() throws Exception {
        MainActivity m = main(false);
        // With no count entered, ticking a box only shows a toast, and no A number is taken.
        click(m.findViewById(R.id.cb_bottom_small));
        assertEquals("请先输入人数再取号", toast());
        assertEquals(asList(), numbers(m, "A"));
        // With the one-key taking switch on, a number is taken with an empty count and a phone
        // number.
        cfg().setOneKeyTakeNoSwitch(true);
        take(m, "", "13800000004", R.id.cb_bottom_big);
        QueueModel c1 = models(m, "C").get(0);
        // The record gets C1 for the big box, with 5 diners and the typed phone, although no size
        // was entered.
        assertEquals("C1 5 13800000004", c1.getQueuingNo() + " " + c1.getDinningNum() + " " + c1.getUserMobile());
        // After taking, the count shows 0 and the phone field is emptied.
        assertEquals("0", pad(m));
        assertEquals("", ((TextView) m.findViewById(R.id.tv_bottom_phone)).getText().toString());
    }

    @Test
    public void eachTypeCountsItsOwnNumbers() throws Exception {
        main(false);
        LoginEntity shop = SassApplication.getInstance().getSassEntity();
        shop.setIsActiveTableType_F(1);
        shop.setTableTypeName_F("Bar");
        shop.setIsActiveTableType_G(1);
        shop.setTableTypeName_G("Terrace");
        // The activity is opened again after types F and G are enabled on the shop entity, so that
        // their boxes can be clicked below.
        MainActivity m = reopen();
        // Takes are interleaved F, D, F, G, D with one diner each, yet each type counts from 1 on
        // its own: D1 D2, F1 F2, G1.
        for (int box : new int[]{R.id.cb_bottom_f, R.id.cb_bottom_big_plus, R.id.cb_bottom_f, R.id.cb_bottom_g, R.id.cb_bottom_big_plus})
            take(m, "1", null, box);
        List<String> all = new ArrayList<>();
        for (String t : new String[]{"D", "F", "G"}) all.addAll(numbers(m, t));
        assertEquals(asList("D1", "D2", "F1", "F2", "G1"), all);
        // Checks the two characters at offsets 13 and 14 of the second F record's item ID.
        assertEquals("60", models(m, "F").get(1).getItemID().substring(13, 15));
    }
}
