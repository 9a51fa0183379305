/*
 * Title-category event carrying whether the "more" popup is visible.
 */
package com.welvemex.sass.callback.event.main;

/**
 * 更多界面跳转控制事件
 */
public class MorePopStateEvent extends MainBaseEvent {
    private final boolean morePopVisible;

    public MorePopStateEvent(boolean morePopVisible) {
        super(EVENT_TITLE_CONTROL);
        this.morePopVisible = morePopVisible;
    }

    public boolean isMorePopVisible() {
        return morePopVisible;
    }
}
