/*
 * Callbacks the voice prompt presenter uses to show the settings and the switch state.
 */
package com.welvemex.sass.ui.activity.prompt;

import com.welvemex.sass.base.newbase.ui.BaseNewView;

public interface VoicePromptView extends BaseNewView {
    void renderPromptInfo(VoicePromptModel model);

    void onToggle(boolean b);
}
