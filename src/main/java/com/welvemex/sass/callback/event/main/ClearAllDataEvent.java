/*
 * MainBaseEvent with no payload, always tagged EVENT_TITLE_CONTROL.
 */
package com.welvemex.sass.callback.event.main;

/**
 * 去掉【本地】队列显示数据
 */
public class ClearAllDataEvent extends MainBaseEvent {
    public ClearAllDataEvent() {
        super(EVENT_TITLE_CONTROL);
    }
}
