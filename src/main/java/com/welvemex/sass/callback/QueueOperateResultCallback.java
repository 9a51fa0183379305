/*
 * One completion callback per queue operation: user-info edits, number operations with their
 * action code, auto or manual numbering, printing, queue sync and reservation checks.
 */
package com.welvemex.sass.callback;

import com.welvemex.sass.model.QueueModel;

public interface QueueOperateResultCallback {
    void onModifyUserInfoFinished(QueueModel queueModel);
    void onOperateQueueNumberFinished(QueueModel queueModel, int actionType);
    void onAutoGenerateQueueNoFinished(QueueModel queueModel);
    void onTakeQueueNoFinished(QueueModel queueModel);
    void onPrintNoteFinished(QueueModel queueModel);
    void onAsyncQueueInfoFinished();
    void onCheckReversationFinished();
}
