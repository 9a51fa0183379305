/*
 * Drives the repeat counter on the voice-prompt screen under Robolectric by clicking its minus and
 * plus controls and reading the amount text. Each test puts the default prompt model into Config
 * before building the activity, so the counter starts from a known value. The second test also
 * detaches and re-attaches the view to check that clicks still work afterwards.
 */
package com.welvemex.sass.base.newbase.ui.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.ui.activity.prompt.VoicePromptActivity;
import com.welvemex.sass.ui.activity.prompt.VoicePromptModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The shared counter as the voice-prompt screen sets it up: repeat count held within 1..5. */
@RunWith(RobolectricTestRunner.class)
public class AmountViewTest {

    @Test
    public void repeatCounterStaysWithinScreenRange() {
        Config.getInstance().setPromptModel(VoicePromptModel.forDefault());
        AmountView repeat = Robolectric.buildActivity(VoicePromptActivity.class).setup().get().findViewById(R.id.v_repeat);
        TextView amount = repeat.findViewById(R.id.tv_amount);
        // The counter starts at 1, since one add in the other test gives 2. This click therefore
        // checks the lower bound: the text must stay at 1 rather than drop to 0.
        AppHarness.click(repeat.findViewById(R.id.icv_sub));
        assertEquals("1", amount.getText().toString());
        // Six clicks from 1 would reach 7 if nothing capped them, so expecting 5 shows the counter
        // stops at its upper bound.
        for (int i = 0; i < 6; i++) AppHarness.click(repeat.findViewById(R.id.icv_add));
        assertEquals("5", amount.getText().toString());
    }

    @Test
    public void repeatCounterWorksAfterItIsDetachedAndAttachedAgain() {
        Config.getInstance().setPromptModel(VoicePromptModel.forDefault());
        AmountView repeat = Robolectric.buildActivity(VoicePromptActivity.class).setup().get().findViewById(R.id.v_repeat);
        ViewGroup parent = (ViewGroup) repeat.getParent();
        int at = parent.indexOfChild(repeat);
        parent.removeView(repeat);
        // Re-inserting at the saved index keeps the view in the same place among its siblings.
        parent.addView(repeat, at);
        AppHarness.click(repeat.findViewById(R.id.icv_add));
        assertEquals("2", ((TextView) repeat.findViewById(R.id.tv_amount)).getText().toString());
        // Detaching once more after the click runs the detach path on a view that has already been
        // used.
        parent.removeView(repeat);
    }
}
