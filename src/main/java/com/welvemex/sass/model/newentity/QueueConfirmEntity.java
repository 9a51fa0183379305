/*
 * Wraps one list of TableOptType entries named queue; the list is null until set.
 */
package com.welvemex.sass.model.newentity;

import java.util.List;

public class QueueConfirmEntity {


    private List<TableOptType> queue;

    public List<TableOptType> getQueue() {
        return queue;
    }

    public void setQueue(List<TableOptType> queue) {
        this.queue = queue;
    }
}
