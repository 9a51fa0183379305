/*
 * Unwraps TfzHttpResult data, treating only code "000" as success; any other code throws
 * ServerException carrying the result's message and code.
 */
package com.welvemex.sass.util.rxwrapper;

import com.welvemex.sass.model.http.exception.ServerException;
import com.welvemex.sass.model.newentity.TfzHttpResult;

import rx.functions.Func1;

/**
 * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
 *
 * @param <T> 应用层实体类型
 */
public class TfzHttpResultFuc<T> implements Func1<TfzHttpResult<T>, T> {


    @Override
    public T call(TfzHttpResult<T> tHttpResult) {
        // Calling equals on the constant means a null code fails the check instead of raising a
        // NullPointerException.
        if (!"000".equals(tHttpResult.getCode()))
            throw new ServerException(tHttpResult.getMessage(), tHttpResult.getCode());
        return tHttpResult.getData();
    }

}
