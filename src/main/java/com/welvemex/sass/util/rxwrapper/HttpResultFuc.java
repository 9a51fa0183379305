/*
 * Unwraps an HttpResult into its data for an Rx map step, throwing ServerException with the
 * result's message and code when the success flag is not set.
 */
package com.welvemex.sass.util.rxwrapper;

import com.welvemex.sass.model.http.exception.ServerException;
import com.welvemex.sass.model.newentity.HttpResult;

import rx.functions.Func1;

/**
 * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
 *
 * @param <T> 应用层实体类型
 */
public class HttpResultFuc<T> implements Func1<HttpResult<T>, T> {


    @Override
    public T call(HttpResult<T> tHttpResult) {

        // parseBoolean gives true only for "true" in any letter case, so null or any other text
        // counts as failure.
        boolean success = Boolean.parseBoolean(tHttpResult.getSuccess());
        if (!success)
            throw new ServerException(tHttpResult.getMsg(), tHttpResult.getCode());
        return tHttpResult.getData();
    }

}
