/*
 * Gson helpers for the network layer. They wrap a map or object as an OkHttp JSON request body,
 * convert between JSON strings and objects, and copy objects by serializing and parsing them
 * again. One shared Gson instance serves every call.
 */
package com.welvemex.sass.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParamUtil {
    public final static Gson mGson = new Gson();

    /**
     * A null map gives a null body rather than an empty one; an empty map becomes "{}".
     */
    public static RequestBody transformToJson(Map<String, ? extends Object> params) {
        RequestBody requestBody = null;
        if (params != null) {
            String jsonParams = mGson.toJson(params);
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        }

        return requestBody;
    }

    /**
     * Overloads are picked at compile time, so an argument statically typed as Map goes to the
     * method above and anything else comes here; both build the same kind of body.
     */
    public static RequestBody transformToJson(Object obj) {
        RequestBody requestBody = null;
        if (obj != null) {
            String jsonParams = mGson.toJson(obj);
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        }
        return requestBody;
    }

    public static String transformToJsonStr(Object obj) {
        return mGson.toJson(obj);
    }

    public static <T> T transform(String jsonStr, Class<T> clazz) {
        return mGson.fromJson(jsonStr, clazz);
    }

    public static <T> List<T> transform(String jsonStrs, Type type) {
        return mGson.fromJson(jsonStrs, type);
    }

    /**
     * The copy goes through JSON, so only fields Gson serializes survive; transient fields are
     * lost and the result is a new instance of clazz.
     */
    public static <T> T copy(T t, Class<T> clazz) {
        return mGson.fromJson(transformToJsonStr(t), clazz);
    }

    /**
     * type must describe the element class too, for example a TypeToken list type, or Gson cannot
     * rebuild the elements as T.
     */
    public static <T> List<T> copy(List<T> ts, Type type) {
        return mGson.fromJson(transformToJsonStr(ts), type);
    }
}
