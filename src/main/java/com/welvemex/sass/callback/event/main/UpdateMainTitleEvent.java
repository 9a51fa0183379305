/*
 * Title-category event with no payload.
 */
package com.welvemex.sass.callback.event.main;

/**
 * 更新title事件
 */
public class UpdateMainTitleEvent extends MainBaseEvent {
    public UpdateMainTitleEvent() {
        super(EVENT_TITLE_CONTROL);
    }
}
