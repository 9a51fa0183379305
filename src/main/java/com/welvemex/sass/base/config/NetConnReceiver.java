/*
 * Reacts to network-change broadcasts. When the app is in the foreground, it acts according to the
 * screen on top: the Wi-Fi printer screen gets a printer event, and the remote TV setup screen
 * shows a toast if the network is down. Then it posts a NetConnEvent on the default EventBus for
 * every broadcast.
 */
package com.welvemex.sass.base.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.callback.event.NetConnEvent;
import com.welvemex.sass.callback.event.WIFIPrinterConnEvent;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.activity.RemoteTVSetupActivity;
import com.welvemex.sass.ui.activity.WifiPrinterActivity;
import com.welvemex.sass.util.NetWorkUtils;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：网络改变广播
 */
public class NetConnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Screen-specific handling runs only while the app is in the foreground; in the background
        // only the final event is posted.
        if (SassApplication.getInstance().isForeground) {

            // The main screen and any screen other than the two below get nothing extra.
            if (!(SassActivityManager.getInstance().getCurrentActivity() instanceof MainActivity)) {
                if (SassActivityManager.getInstance().getCurrentActivity() instanceof WifiPrinterActivity) {
                    // The value 2 is the argument the printer screen's subscriber receives.
                    EventBus.getDefault().post(new WIFIPrinterConnEvent(2));
                } else if (SassActivityManager.getInstance().getCurrentActivity() instanceof RemoteTVSetupActivity) {
                    // Toasts only when the network is disconnected; a reconnect on this screen
                    // shows nothing.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastManager.showShortToast("WIFI已断开，请检查网络连接");
                    }
                }
            }
        }

        // Posted after any screen-specific step, whatever the foreground state or current screen.
        EventBus.getDefault().post(new NetConnEvent());
    }

}
