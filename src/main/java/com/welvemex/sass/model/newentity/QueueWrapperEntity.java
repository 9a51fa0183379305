/*
 * A top-level snapshot of all queues: a long timestamp, the current queueNO as a string, and a
 * list of QueueTypeEntity, each holding one table type's queue. Its toString prints the whole
 * nested tree.
 */
package com.welvemex.sass.model.newentity;

import java.util.List;

public class QueueWrapperEntity {

    /**
     * 时间戳
     */
    private long timestamp;
    /**
     * 叫号
     */
    private String queueNO;
    /**
     * 全部队列信息
     */
    private List<QueueTypeEntity> queue;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getQueueNO() {
        return queueNO;
    }

    public void setQueueNO(String queueNO) {
        this.queueNO = queueNO;
    }

    public List<QueueTypeEntity> getQueue() {
        return queue;
    }

    public void setQueue(List<QueueTypeEntity> queue) {
        this.queue = queue;
    }

    /**
     * The output grows with every table type and node, because each nested toString is called.
     */
    @Override
    public String toString() {
        return "QueueWrapperEntity{" +
                "timestamp=" + timestamp +
                ", queueNO='" + queueNO + '\'' +
                ", queue=" + queue +
                '}';
    }

}
