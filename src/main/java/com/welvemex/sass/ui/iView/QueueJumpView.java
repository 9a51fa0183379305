/*
 * Screen contract that also receives a JumpQueueEntity through saveData.
 */
package com.welvemex.sass.ui.iView;

import com.welvemex.sass.model.newentity.JumpQueueEntity;

public interface QueueJumpView extends BaseView{
    void saveData(JumpQueueEntity jumpQueueEntity);
}
