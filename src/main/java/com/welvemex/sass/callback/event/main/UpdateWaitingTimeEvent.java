/*
 * Queue-list-category event with no payload.
 */
package com.welvemex.sass.callback.event.main;

/**
 * 刷新列表等待时间事件
 */
public class UpdateWaitingTimeEvent extends MainBaseEvent {
    public UpdateWaitingTimeEvent() {
        super(EVENT_VP_QUEUES_CONTROL);
    }
}
