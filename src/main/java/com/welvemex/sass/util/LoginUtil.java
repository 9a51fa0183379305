/*
 * Logs the user out by clearing the saved free-login timestamp and the access token, saving both
 * configs, then starting the login screen as a fresh task.
 */
package com.welvemex.sass.util;

import android.content.Context;
import android.content.Intent;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.ui.activity.LoginActivity;

public class LoginUtil {
    private LoginUtil() {
    }

    public static void logout(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen; with CLEAR_TASK every existing
        // activity is removed, so Back cannot return to logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SassApplication.getInstance().getLoginConfig().setFreeLoginTimeStamp(0L);
        SassApplication.getInstance().getLoginConfig().save();
        SassApplication.getInstance().getGlobalAppConfig().setAccessToken("");
        SassApplication.getInstance().getGlobalAppConfig().save();
        context.startActivity(intent);
    }
}
