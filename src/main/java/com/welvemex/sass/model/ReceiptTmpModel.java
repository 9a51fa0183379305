/*
 * Holds the text, position and print flag of one ticket line as a LitePal row that can also be
 * serialized whole.
 */
package com.welvemex.sass.model;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * LitePal model for one extra line printed on the ticket, above (intop) or below the number;
 * only checked lines are printed.
 */
public class ReceiptTmpModel extends DataSupport implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id has no setter; LitePal fills it from the row's primary key on save and load.
     */
    private int id;
    private boolean intop;
    private String content;
    private boolean checked;

    /**
     * LitePal needs this no-argument constructor to build instances from rows.
     */
    public ReceiptTmpModel() {}

    public ReceiptTmpModel(boolean intop, String content, boolean checked) {
        this.intop = intop;
        this.content = content;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public boolean isIntop() {
        return intop;
    }

    public void setIntop(boolean intop) {
        this.intop = intop;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
