/*
 * Declares the single login endpoint on the shop host, a GET that turns the caller's map into URL
 * query parameters and returns a ShopHttpResult envelope.
 */
package com.welvemex.sass.model.http.apiservice;

import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.newentity.ShopHttpResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SassAPIService {
    String URL_HOST = "http://api.queue-shop.example";

    /**
     * 登录
     *
     * @return 登录参数实体
     */
    @GET("/queuing/appLogin.htm")
    Observable<ShopHttpResult<LoginEntity>> getLogin(@QueryMap Map<String, String> params);
}
