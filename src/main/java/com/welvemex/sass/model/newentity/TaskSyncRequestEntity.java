package com.welvemex.sass.model.newentity;

import java.util.List;

/**
 * The records of one table type in a /queue/sync request.
 */
public class TaskSyncRequestEntity {
    /**
     * Setters only: the object is built and then written out as JSON.
     */
    private String tableType;
    private List<TableOptType> queue;

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public void setQueue(List<TableOptType> queue) {
        this.queue = queue;
    }
}
