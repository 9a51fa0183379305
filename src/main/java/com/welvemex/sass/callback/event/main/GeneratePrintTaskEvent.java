/*
 * MainBaseEvent tagged EVENT_VP_QUEUES_CONTROL that carries a QueueModel fixed at construction.
 */
package com.welvemex.sass.callback.event.main;

import com.welvemex.sass.model.QueueModel;

/**
 * 执行了打印操作
 */
public class GeneratePrintTaskEvent extends MainBaseEvent {
    private final QueueModel queueModel;

    public GeneratePrintTaskEvent(QueueModel queueModel) {
        super(EVENT_VP_QUEUES_CONTROL);
        this.queueModel = queueModel;
    }

    public QueueModel getQueueModel() {
        return queueModel;
    }
}
