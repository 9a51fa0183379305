/*
 * Abstract observer that shows a loading indicator when the subscription starts and hides it on
 * completion, passing API errors with the stored context to the shared error handler.
 */
package com.welvemex.sass.util.rxwrapper;

import android.content.Context;

import com.welvemex.sass.model.http.exception.ApiException;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.ErrorUtil;

public abstract class ProgressObserver<T> extends SassObserver<T> {
    private Context mContext;

    public ProgressObserver(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onStart() {
        // The parent's start logic runs before the indicator is shown.
        super.onStart();
        CommonTools.setLoadingVisible(mContext, true);
    }

    @Override
    protected void onError(ApiException e) {
        e.printStackTrace();
        ErrorUtil.handle(mContext, e);
    }

    @Override
    public void onCompleted() {
        CommonTools.setLoadingVisible(mContext, false);
    }

}
