/*
 * Setters only: Gson reads the private fields when it serializes the body, so the field names are
 * the JSON keys. By default Gson leaves out string fields that were never set, while unset numbers
 * go out as 0.
 */
package com.welvemex.sass.model.newentity;

/**
 * Body of /queue/update: one operation on one queue number.
 */
public class QueueRequestEntity {
    private long timestamp;
    private String actionType;
    private String queueNO;
    private String tableType;
    private TableInfoEntity user;
    /**
     * Sent as 0 when it is never set.
     */
    private int vipNoState;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setQueueNO(String queueNO) {
        this.queueNO = queueNO;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public void setUser(TableInfoEntity user) {
        this.user = user;
    }

    public void setVipNoState(int vipNoState) {
        this.vipNoState = vipNoState;
    }
}
