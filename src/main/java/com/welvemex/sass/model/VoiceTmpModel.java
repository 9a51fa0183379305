/*
 * Describes one voice announcement template for a shop: two text parts, a listening flag, a
 * selection flag and a type code drawn from the constants. As a LitePal DataSupport subclass,
 * instances can be stored as rows. The five-argument constructor fills everything except id and
 * shopID, which stay at 0 and null until set.
 */
package com.welvemex.sass.model;

import org.litepal.crud.DataSupport;

public class VoiceTmpModel extends DataSupport {

    /**
     * tmpType codes 0 to 3 mark three built-in templates and one custom one; neither the
     * constructor nor setTmpType checks that a value is among them.
     */
    public final static int DEF_TMP1 = 0; // 默认模板1
    public final static int DEF_TMP2 = 1;
    public final static int DEF_TMP3 = 2;
    public final static int CUSTOM_TMP = 3; // 自定义

    private int id;
    private String shopID;

    private String part1; // 播报模板
    private String part2;
    private boolean isListening;
    private boolean isChecked; // 是否选中
    private int tmpType;

    /**
     * Leaves every field at its Java default: id 0, strings null, both flags false and tmpType 0,
     * which equals DEF_TMP1.
     */
    public VoiceTmpModel() {}

    public VoiceTmpModel(String part1, String part2, boolean isListening, boolean isChecked, int tmpType) {
        this.part1 = part1;
        this.part2 = part2;
        this.isListening = isListening;
        this.isChecked = isChecked;
        this.tmpType = tmpType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getPart1() {
        return part1;
    }

    public void setPart1(String part1) {
        this.part1 = part1;
    }

    public String getPart2() {
        return part2;
    }

    public void setPart2(String part2) {
        this.part2 = part2;
    }

    /**
     * The boolean fields already begin with "is", so the accessors are named
     * isListening/setListening and isChecked/setChecked.
     */
    public void setListening(boolean listening) {
        isListening = listening;
    }

    public boolean isListening() {
        return isListening;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getTmpType() {
        return tmpType;
    }

    public void setTmpType(int tmpType) {
        this.tmpType = tmpType;
    }

    @Override
    public String toString() {
        // shopID does not appear in this text, so two templates differing only by shop print the
        // same.
        return "VoiceTmp [id=" + id + ", part1=" + part1 + ", part2=" + part2
                + ", isListening=" + isListening + ", isChecked=" + isChecked + ", tmpType=" + tmpType + "]";
    }
}
