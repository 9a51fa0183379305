/*
 * Logging entry points per level with a shared tag; every method body is empty, so calls produce
 * no output.
 */
package com.welvemex.sass.util;

public class LogUtil {
    public static final String LOG_TAG = "com.welvemex.sass";

    public static void logE(String msg) {
    }

    public static void logV(String msg) {
    }

    public static void logD(String msg) {
    }

    public static void logI(String msg) {
    }

    public static void logW(String msg) {
    }
}
