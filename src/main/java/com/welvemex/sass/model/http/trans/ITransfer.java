/*
 * Abstract lifecycle base for a connection that sends typed transfer tasks. onCreate connects only
 * when the shared-preference flag REMOTE_TV_SWITCH is true and no connection is open. onDestroy
 * clears the execute flag and the cached Gson before calling release. Subclasses supply the
 * connecting, queueing, condition-checking and result-handling steps, and read the endpoint
 * address from the application-wide TvIpPortBean.
 */
package com.welvemex.sass.model.http.trans;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.transfer.TransferResult;
import com.welvemex.sass.model.transfer.param.TvIpPortBean;
import com.welvemex.sass.util.SPUtils;
import com.google.gson.Gson;

public abstract class ITransfer<T> {
    private Gson mGson;
    protected boolean mExcute;

    public void onCreate() {
        if (SPUtils.getBooleanFromSP("REMOTE_TV_SWITCH", false) && !isConnected()) {
            connect();
        }
    }

    public void onDestroy() {
        mGson = null;
        mExcute = false;
        release();
    }

    public void setExcute(boolean param) {
        mExcute = param;
    }

    public Gson getGson() {
        // Gson is created lazily on first use; after onDestroy nulls it, the next call builds a
        // fresh instance.
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    protected TvIpPortBean getTvIpPortBean() {
        return SassApplication.getInstance().getTvIpPortBean();
    }

    protected abstract void connect();

    protected abstract void connect(String ip, int port);

    protected abstract boolean isConnected();

    protected abstract void addTransferTask(T transferTask);

    protected abstract void checkTransferCondition();

    protected abstract void startTransferTask();

    protected abstract void handleNext(TransferResult transferResult);

    protected abstract void disconnect();

    protected abstract void release();
}
