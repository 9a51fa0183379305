/*
 * Table-type-category event recording which table type was chosen and how the change was made.
 */
package com.welvemex.sass.callback.event.main;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TableTypeSwitchEvent extends MainBaseEvent {
    /**
     * vp滚动改变tablechange
     */
    public static final int EVENT_TABLE_TYPE_VP_SLIDE = 30001;
    /**
     * 点击改变tablechange
     */
    public static final int EVENT_TABLE_TYPE_RB_CLICK = 30000;

    private final int mTableChangeWay;
    private final String mTableType;

    public TableTypeSwitchEvent(@TableChangeWay int tableChangeWay, String tableType) {
        super(EVENT_TABLE_TYPE_SWITCH);
        mTableChangeWay = tableChangeWay;
        mTableType = tableType;
    }

    /**
     * Returns the change-way code, despite the getter's name.
     */
    public int getTableChangeType() {
        return mTableChangeWay;
    }

    public String getTableType() {
        return mTableType;
    }

    /**
     * SOURCE-retained, so it restricts the two codes only at lint time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({EVENT_TABLE_TYPE_VP_SLIDE, EVENT_TABLE_TYPE_RB_CLICK})
    public @interface TableChangeWay {}
}
