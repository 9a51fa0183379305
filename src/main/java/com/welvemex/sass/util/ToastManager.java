package com.welvemex.sass.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.welvemex.sass.base.SassApplication;

/**
 * Shows toasts from any thread by posting them to the main looper.
 */
public class ToastManager {
    /**
     * This handler is bound to the main looper when the class loads, whichever thread loads it.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** Callers may sit on any thread (Rx chains), so the toast is posted to the main looper. */
    public static void showShortToast(final String msg) {
        // The application context is used, so no activity is held until the toast runs.
        sHandler.post(() -> Toast.makeText(SassApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public static void showNoAudioFileToast(final Context context, final String msg) {
        sHandler.post(() -> {
            // An empty or null msg falls back to this default text, shown long and centred.
            Toast toast = Toast.makeText(context.getApplicationContext(),
                    TextUtils.isEmpty(msg) ? "No prompt audio file" : msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}
