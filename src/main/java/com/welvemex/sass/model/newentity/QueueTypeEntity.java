/*
 * Describes one table type and its queue: a tableType string plus a QueueBean that holds a nextOne
 * value and a list of TableOptType nodes. QueueWrapperEntity keeps a list of these, one per table
 * type, and toString walks down into QueueBean and then into each node.
 */
package com.welvemex.sass.model.newentity;

import java.util.List;

public class QueueTypeEntity {

    @Override
    public String toString() {
        return "QueueTypeEntity{" +
                "tableType='" + tableType + '\'' +
                ", queue=" + queue +
                '}';
    }

    /**
     * 桌台类型
     */
    private String tableType;
    /**
     * 队列数据源
     */
    private QueueBean queue;

    /**
     * Nested queue data. Its toString prints the nodes through each TableOptType's own toString.
     */
    public static class QueueBean {
        public String getNextOne() {
            return nextOne;
        }

        public void setNextOne(String nextOne) {
            this.nextOne = nextOne;
        }

        public List<TableOptType> getNodes() {
            return nodes;
        }

        public void setNodes(List<TableOptType> nodes) {
            this.nodes = nodes;
        }

        /**
         * Stored as a string as received; nothing here parses it or checks it against nodes.
         */
        private String nextOne;

        @Override
        public String toString() {
            return "QueueBean{" +
                    "nextOne='" + nextOne + '\'' +
                    ", nodes=" + nodes +
                    '}';
        }

        private List<TableOptType> nodes;
    }

    public String getTableType() {
        return tableType;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public QueueBean getQueue() {
        return queue;
    }

    public void setQueue(QueueBean queue) {
        this.queue = queue;
    }

}
