/*
 * Queue-list-category event carrying the QueueModel whose state changed, fixed at construction.
 */
package com.welvemex.sass.callback.event.main;

import com.welvemex.sass.model.QueueModel;

/**
 * 状态转移事件
 */
public class QueueModelStateChangeEvent extends MainBaseEvent {
    private final QueueModel mQueueModel;

    public QueueModelStateChangeEvent(QueueModel queueModel) {
        super(MainBaseEvent.EVENT_VP_QUEUES_CONTROL);
        mQueueModel = queueModel;
    }

    public QueueModel getQueueModel() {
        return mQueueModel;
    }
}
