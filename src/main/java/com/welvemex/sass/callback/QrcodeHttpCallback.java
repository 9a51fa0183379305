/*
 * Success and failure callback in which both outcomes also hand back a QueueModel.
 */
package com.welvemex.sass.callback;

import com.welvemex.sass.model.QueueModel;

public interface QrcodeHttpCallback<T> {
    void onResponse(T t, QueueModel queueModel);
    void onFailure(String msg, QueueModel queueModel);
}
