/*
 * Mutable settings bean mirroring the TV options: two carousel switches, a style number, two
 * interval parts and two table-display flags. Every field is primitive, so a bean with nothing set
 * reads as all switches off and every number 0.
 */
package com.welvemex.sass.model.transfer.param;

/**
 * The TV display settings last saved with success, kept as JSON in SP "TV_PARAM".
 */
public class TvParamBean {
    private boolean pictureOpen;
    private boolean videoOpen;
    private int style;
    /**
     * minTime and secondTime are the two parts of the carousel interval. They are stored
     * separately and never combined here.
     */
    private int minTime;
    private int secondTime;
    private boolean tableHidden;
    private boolean displayTableName;

    public boolean isPictureOpen() { return pictureOpen; }

    public void setPictureOpen(boolean pictureOpen) { this.pictureOpen = pictureOpen; }

    public boolean isVideoOpen() { return videoOpen; }

    public void setVideoOpen(boolean videoOpen) { this.videoOpen = videoOpen; }

    public int getStyle() { return style; }

    public void setStyle(int style) { this.style = style; }

    public int getMinTime() { return minTime; }

    public void setMinTime(int minTime) { this.minTime = minTime; }

    public int getSecondTime() { return secondTime; }

    public void setSecondTime(int secondTime) { this.secondTime = secondTime; }

    public boolean isTableHidden() { return tableHidden; }

    public void setTableHidden(boolean tableHidden) { this.tableHidden = tableHidden; }

    public boolean isDisplayTableName() { return displayTableName; }

    public void setDisplayTableName(boolean displayTableName) { this.displayTableName = displayTableName; }
}
