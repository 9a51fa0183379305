/*
 * Callbacks from a queue list item, each carrying the QueueModel it concerns. The first two
 * callbacks take an action code.
 */
package com.welvemex.sass.callback;

import com.welvemex.sass.model.QueueModel;

public interface OnQueueAdapterClickListener {
    /**
     * Action codes 1000 to 1004 are passed as actionType to tell the queue-number operations
     * apart.
     */
    int ACTION_TYPE_CALL_NUMBER = 1000;

    int ACTION_TYPE_GO_DINNING = 1001;

    int ACTION_TYPE_DISMISS_NUMBER = 1002;

    int ACTION_TYPE_REARRANGE_NUMBER = 1003;

    int ACTION_TYPE_INVOKE_NUMBER = 1004;

    void onOperateQueueNumber(QueueModel queueModel, int position ,int actionType);

    void onModifyQueueModelInfo(QueueModel queueModel, int actionType);

    void onQueueModelItemLongClick(QueueModel queueModel, int position);
}
