package com.welvemex.sass.model;

import org.litepal.crud.DataSupport;

/**
 * LitePal model for one fixed range of reserved numbers, node1 to node2 inclusive. The default
 * range (isDef) cannot be removed on the settings screen.
 */
public class FixQueueJumpModel extends DataSupport {
    /**
     * LitePal assigns id when the row is saved; it stays 0 until then.
     */
    private int id;
    private boolean isDef;
    private int node1;
    private int node2;

    public FixQueueJumpModel() {}

    /**
     * Nothing here checks that node1 <= node2 or that ranges don't overlap.
     */
    public FixQueueJumpModel(boolean isDef, int node1, int node2) {
        this.isDef = isDef;
        this.node1 = node1;
        this.node2 = node2;
    }

    public int getId() {
        return id;
    }

    public boolean isDef() {
        return isDef;
    }

    public int getNode1() {
        return node1;
    }

    public void setNode1(int node1) {
        this.node1 = node1;
    }

    public int getNode2() {
        return node2;
    }

    public void setNode2(int node2) {
        this.node2 = node2;
    }
}
