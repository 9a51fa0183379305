// Stand-in for early ExoPlayer 2.x Util.getUserAgent.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Omits the app version and the ExoPlayerLib tag.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
