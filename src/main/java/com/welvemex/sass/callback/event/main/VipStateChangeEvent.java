/*
 * Title-category event carrying the VIP checked state, fixed at construction.
 */
package com.welvemex.sass.callback.event.main;

/**
 * VIP控制事件
 */
public class VipStateChangeEvent extends MainBaseEvent {
    private final boolean vipChecked;
    public VipStateChangeEvent(boolean vipChecked) {
        super(EVENT_TITLE_CONTROL);
        this.vipChecked = vipChecked;
    }

    public boolean isVipChecked() {
        return vipChecked;
    }
}
