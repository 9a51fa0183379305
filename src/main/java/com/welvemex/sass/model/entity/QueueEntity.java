/*
 * Immutable value that holds a queue type code with its current number and current waiting number.
 * All three are set once in the constructor and are only read afterwards.
 */
package com.welvemex.sass.model.entity;

public class QueueEntity {
    private final String queueType;
    private final int currentNo;
    private final int currentWaitingNo;

    public QueueEntity(String queueType, int currentNo, int currentWaitingNo) {
        this.queueType = queueType;
        this.currentNo = currentNo;
        this.currentWaitingNo = currentWaitingNo;
    }

    public String getQueueType() {
        return queueType;
    }

    public int getCurrentNo() {
        return currentNo;
    }

    public int getCurrentWaitingNo() {
        return currentWaitingNo;
    }
}
