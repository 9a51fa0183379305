/*
 * getApiService builds a new Retrofit for each call, rooted at the address URLs.route gives for
 * baseUrl. Every service it builds shares one OkHttpClient.
 */
package com.welvemex.sass.model.http.net;

import com.welvemex.sass.base.config.URLs;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services (Gson bodies, rx.Observable results) for one base address.
 */
public class NetManager {
    /**
     * A single client means all services share one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Inject
    public NetManager() {
    }

    public <T> T getApiService(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(URLs.route(baseUrl))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
