/*
 * Checks that a connectivity broadcast reaches whichever printer or TV setup screen is open and
 * makes that screen tell the user. networkChanges sends the system connectivity action through the
 * app context. It then idles the main looper, so the receiver and any UI work it posts run before
 * the asserts. The test drops the active network first, so each screen sees no connection.
 */
package com.welvemex.sass.base.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.ui.activity.RemoteTVSetupActivity;
import com.welvemex.sass.ui.activity.WifiPrinterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A network change reaches the open printer or TV screen through the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class NetConnReceiverTest {

    private static void networkChanges() {
        SassApplication.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lostNetworkShowsOnPrinterAndTvScreens() {
        Activity printer = Robolectric.buildActivity(WifiPrinterActivity.class).setup().get();
        // A null active network info makes the connectivity manager report no network when the
        // receiver queries it.
        shadowOf((ConnectivityManager) SassApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        networkChanges();
        assertEquals("无线网络未连接", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, printer.findViewById(R.id.imgv_wifi_state).getVisibility());
        Robolectric.buildActivity(RemoteTVSetupActivity.class).setup();
        // Clearing the printer screen's toast means the next check can pass only on the message
        // the TV screen shows.
        ShadowToast.reset();
        networkChanges();
        assertEquals("WIFI已断开，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }
}
