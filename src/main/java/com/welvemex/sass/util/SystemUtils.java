/*
 * Static helpers for screen size and orientation and for this app's version. The version methods
 * share one package lookup that returns null when it fails.
 */
package com.welvemex.sass.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;

public class SystemUtils {

    /** The orientation picked on the launcher screen (ScreenOrientationActivity). */
    public static boolean isLandscape() {
        // The value comes from the app's Config singleton, not from the device's current rotation.
        return Config.getInstance().isLandscape();
    }

    public static boolean isPad(Context context) {
        // The mask picks out the size class. The size constants run small 1, normal 2, large 3,
        // xlarge 4, so large and xlarge screens both count.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Only large screens (tablets, counter terminals) offer a portrait/landscape choice. */
    public static boolean provideScreenChoice(Context context) {
        return isPad(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo(SassApplication.getContext());
        // A failed package lookup gives "" here and 0 in getAppVersionCode.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
