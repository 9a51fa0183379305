/*
 * Request callback whose outcomes also carry a syncHdFinished flag and any number of QueueModel
 * arguments, possibly none.
 */
package com.welvemex.sass.callback;

import com.welvemex.sass.model.QueueModel;

public interface SyncHttpCallback<T> {
    void onResponse(T t, boolean syncHdFinished, QueueModel... queueModels);
    void onFailure(String msg, boolean syncHdFinished, QueueModel... queueModels);
}
