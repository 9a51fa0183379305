/*
 * Reports whether the app's default network is connected, using the application context.
 */
package com.welvemex.sass.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvemex.sass.base.SassApplication;

public class NetWorkUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) SassApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which reads as not
        // connected.
        return info != null && info.isConnected();
    }
}
