package com.welvemex.sass.callback.event;

import java.util.Date;

/**
 * The day picked in the report calendar: as the "yyyyMMdd" key the report request sends, and as a Date.
 */
public class ReportsEvent {
    private final String mDate;
    private final Date date;

    /**
     * Both forms are stored as given; nothing here checks that they name the same day.
     */
    public ReportsEvent(String mDate, Date date) {
        this.mDate = mDate;
        this.date = date;
    }

    public String getmDate() {
        return mDate;
    }

    public Date getDate() {
        return date;
    }
}
