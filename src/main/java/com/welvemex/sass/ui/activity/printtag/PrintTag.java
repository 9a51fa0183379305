package com.welvemex.sass.ui.activity.printtag;

/**
 * One print tag (a short remark such as a seat wish) that can be chosen for a queue number.
 */
public class PrintTag {
    private String tag;

    public PrintTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // For logging only; a null tag prints as tag='null'.
        return "PrintTag{tag='" + tag + "'}";
    }
}
