/*
 * Describes one action entry in a queue: its priority sequence within an action type, a booking
 * flag, a status, a list of TableInfoEntity users and a VIP number state. QueueConfirmEntity.queue
 * and QueueTypeEntity.QueueBean.nodes both hold lists of this type, so a change to a field here
 * reaches both.
 */
package com.welvemex.sass.model.newentity;

import java.util.List;

public class TableOptType {

    /**
     * 在同一操作类型下的优先级排序, 数值越小, 优先级越高
     */
    private int sequence;
    /**
     * 是否需要预留位置
     */
    private boolean book;
    /**
     * 桌台列表
     */
    private List<TableInfoEntity> users;
    /**
     * 操作类型
     */
    private String actionType;
    /**
     * 状态
     */
    private String status;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * This boolean getter uses the is prefix, and book is false when it is not set.
     */
    public boolean isBook() {
        return book;
    }

    public void setBook(boolean book) {
        this.book = book;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TableInfoEntity> getUsers() {
        return users;
    }

    public void setUsers(List<TableInfoEntity> users) {
        this.users = users;
    }

    /**
     * vipNoState is left out of this output, so logs never show it.
     */
    @Override
    public String toString() {
        return "TableOptType{" +
                "sequence=" + sequence +
                ", book=" + book +
                ", actionType='" + actionType + '\'' +
                ", status='" + status + '\'' +
                ", users=" + users +
                '}';
    }

    /**
     * VIP号状态标识, 0是默认值
     */
    private int vipNoState = 0;


    public int getVipNoState() {
        return vipNoState;
    }

    public void setVipNoState(int vipNoState) {
        this.vipNoState = vipNoState;
    }
}
