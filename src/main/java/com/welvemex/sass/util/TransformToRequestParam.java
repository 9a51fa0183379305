/*
 * Builds OkHttp request bodies of media type application/json; charset=utf-8 from a map or any
 * object, using its own Gson instance, and returns null when the input is null.
 */
package com.welvemex.sass.util;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TransformToRequestParam {
    private static final String TAG = TransformToRequestParam.class.getSimpleName();
    private static Gson gson = new Gson();

    public static RequestBody transformToJson(Map<String, ? extends Object> params) {
        RequestBody requestBody = null;
        if (params != null) {
            String jsonParams = gson.toJson(params);
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        }

        return requestBody;
    }

    /**
     * Chosen at compile time for any argument not statically typed as Map; the result is identical
     * in form to the map overload.
     */
    public static RequestBody transformToJson(Object obj) {
        RequestBody requestBody = null;
        if (obj != null) {
            String jsonParams = gson.toJson(obj);
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        }

        return requestBody;
    }

}
