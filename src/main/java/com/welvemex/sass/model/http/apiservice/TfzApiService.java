/*
 * Declares the version-check endpoint, which posts the caller's parameter map as the request body
 * and returns a TfzHttpResult envelope.
 */
package com.welvemex.sass.model.http.apiservice;

import com.welvemex.sass.base.config.URLs;
import com.welvemex.sass.model.entity.CheckVersionEntity;
import com.welvemex.sass.model.newentity.TfzHttpResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TfzApiService {
    String URL_HOST = URLs.BASE_TFZ_URL;

    /**
     * 检测版本
     */
    @POST("/sskf/client/checkVersionUpdate")
    Observable<TfzHttpResult<CheckVersionEntity>> checkVersion(@Body Map<String, Object > params);
}
