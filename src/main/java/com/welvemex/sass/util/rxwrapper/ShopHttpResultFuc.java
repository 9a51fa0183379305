/*
 * Unwraps a ShopHttpResult into its data in the same way as HttpResultFuc, except that the error
 * message comes from getMessage.
 */
package com.welvemex.sass.util.rxwrapper;

import com.welvemex.sass.model.http.exception.ServerException;
import com.welvemex.sass.model.newentity.ShopHttpResult;

import rx.functions.Func1;

/**
 * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
 *
 * @param <T> 应用层实体类型
 */
public class ShopHttpResultFuc<T> implements Func1<ShopHttpResult<T>, T> {


    @Override
    public T call(ShopHttpResult<T> tHttpResult) {

        // Null or any value other than "true", in any letter case, makes the call throw.
        boolean success = Boolean.parseBoolean(tHttpResult.getSuccess());
        if (!success)
            throw new ServerException(tHttpResult.getMessage(), tHttpResult.getCode());
        return tHttpResult.getData();
    }

}
