/*
 * Holds six values that are set together through the only constructor: a shop name, a queuing
 * number, a table type name, a URL, a before-table count and a diner count. Afterwards they are
 * read or replaced one at a time through plain accessors, with no checks on any of them.
 */
package com.welvemex.sass.model.entity;

/**
 * Unlike LoginEntity this class does not implement Serializable, so it cannot go through an object
 * stream as is.
 */
public class PrintContentEntity {
    private String shopName;
    private String queuingNo;
    private String tableTypeName;
    private String wxurl;
    /**
     * Kept as a String while dinnerNumber is an int, so callers pass this count already formatted
     * as text.
     */
    private String beforeTableNumber;
    private int dinnerNumber;

    /**
     * Takes every field at once, and there is no no-argument form; arguments are stored as passed,
     * with nulls kept and no check on the sign of dinnerNumber.
     */
    public PrintContentEntity(String shopName, String queuingNo, String tableTypeName, String wxurl, String beforeTableNumber, int dinnerNumber) {
        this.shopName = shopName;
        this.queuingNo = queuingNo;
        this.tableTypeName = tableTypeName;
        this.wxurl = wxurl;
        this.beforeTableNumber = beforeTableNumber;
        this.dinnerNumber = dinnerNumber;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getQueuingNo() {
        return queuingNo;
    }

    public void setQueuingNo(String queuingNo) {
        this.queuingNo = queuingNo;
    }

    public String getTableTypeName() {
        return tableTypeName;
    }

    public void setTableTypeName(String tableTypeName) {
        this.tableTypeName = tableTypeName;
    }

    public String getWxurl() {
        return wxurl;
    }

    public void setWxurl(String wxurl) {
        this.wxurl = wxurl;
    }

    public String getBeforeTableNumber() {
        return beforeTableNumber;
    }

    public void setBeforeTableNumber(String beforeTableNumber) {
        this.beforeTableNumber = beforeTableNumber;
    }

    public int getDinnerNumber() {
        return dinnerNumber;
    }

    public void setDinnerNumber(int dinnerNumber) {
        this.dinnerNumber = dinnerNumber;
    }

    /**
     * Lists all six fields, wrapping the five String values in single quotes and printing
     * dinnerNumber bare.
     */
    @Override
    public String toString() {
        return "PrintContentEntity{" +
                "shopName='" + shopName + '\'' +
                ", queuingNo='" + queuingNo + '\'' +
                ", tableTypeName='" + tableTypeName + '\'' +
                ", wxurl='" + wxurl + '\'' +
                ", beforeTableNumber='" + beforeTableNumber + '\'' +
                ", dinnerNumber=" + dinnerNumber +
                '}';
    }
}
