/*
 * Immutable event pairing a success flag with the TransferRequest it refers to. Both values are
 * fixed in the constructor and have no setters.
 */
package com.welvemex.sass.callback.event;

import com.welvemex.sass.model.transfer.TransferRequest;

public class TvParamSetEvent {

    private final TransferRequest mTask;
    private final boolean mResult;

    public TvParamSetEvent(boolean result, TransferRequest task) {
        mResult = result;
        mTask = task;
    }

    public TransferRequest getTask() {
        return mTask;
    }

    public boolean isResult() {
        return mResult;
    }
}
