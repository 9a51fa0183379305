/*
 * Reads and writes strings, booleans, ints and Gson-serialized objects in one private
 * SharedPreferences file named by SASS. Objects are stored as their JSON string under the key, so
 * putObject and getObject share keys with the string methods. Every write goes through apply,
 * which updates the in-memory values at once and persists them to disk in the background.
 */
package com.welvemex.sass.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.welvemex.sass.base.SassApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class SPUtils {
    private static final String TAG = SPUtils.class.getSimpleName();
    private static final String SASS = "sass";
    /**
     * One Gson instance shared by putObject and both getObject overloads.
     */
    private static final Gson sGon = new Gson();
    /**
     * apply returns nothing and reports no failure; a read right after this call already sees the
     * new value.
     */
    public static void writeStringToSP(String key, String val) {
        SharedPreferences.Editor editor = getDefaultSP().edit();
        editor.putString(key, val);
        editor.apply();
    }

    /**
     * If the key holds a non-string value, SharedPreferences throws ClassCastException instead of
     * returning the default.
     */
    public static String getStringFromSP(String key, String defaultVal) {
        SharedPreferences spf = getDefaultSP();
        return spf.getString(key, defaultVal);
    }

    public static void writeBooleanToSP(String key, boolean val) {
        SharedPreferences.Editor editor = getDefaultSP().edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public static boolean getBooleanFromSP(String key, boolean defaultVal) {
        SharedPreferences spf = getDefaultSP();
        return spf.getBoolean(key, defaultVal);
    }

    public static void writeIntToSP(String key, int val) {
        SharedPreferences.Editor editor = getDefaultSP().edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static int getIntFromSP(String key, int defaultVal) {
        SharedPreferences spf = getDefaultSP();
        return spf.getInt(key, defaultVal);
    }

    /**
     * 存储对象
     *
     * @param key    存储key
     * @param object 要存储的对象
     */
    public static <T> void putObject(String key, T object) {
        // A null object is written as the string "null", which getObject later parses back to
        // null.
        String json = sGon.toJson(object);
        writeStringToSP(key, json);
    }

    /**
     * 获取对象
     *
     * @param key   key
     * @param clazz 类型
     * @param <T>   类型
     * @return 对象
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        T object = null;

        // A missing key reads as "", so an absent entry returns null without any parse attempt.
        String json = getStringFromSP(key, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                object = sGon.fromJson(json, clazz);
            } catch (JsonSyntaxException e) {
                // Malformed JSON is logged with the key and raw value, and the method returns
                // null, the same as for a missing key.
                Log.e(TAG, "getObject(): Error parsing key = " + key + ", json = " + json, e);
            }
        }

        return object;
    }

    /**
     * 获取对象
     *
     * @param key  key
     * @param type 类型
     * @param <T>  类型
     * @return 对象
     */
    public static <T> T getObject(String key, Type type) {
        T object = null;

        String json = getStringFromSP(key, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // A Type allows generic targets such as a list of models; the result is cast to
                // whatever T the caller infers.
                object = sGon.fromJson(json, type);
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "getObject(): Error parsing key = " + key + ", json = " + json, e);
            }
        }

        return object;
    }

    private static SharedPreferences getDefaultSP() {
        // The application context is used, so the same file is opened whichever component calls;
        // MODE_PRIVATE limits it to this app.
        return SassApplication.getAppContext().getSharedPreferences(SASS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getDefaultEditor() {
        SharedPreferences sp = SassApplication.getContext().getSharedPreferences(SASS, Context.MODE_PRIVATE);
        return sp.edit();
    }
}
