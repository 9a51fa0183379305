/*
 * Robolectric tests that reach ErrorUtil through logins and number taking while the harness server
 * runs. One test logs in, calls token() with the device ID, takes a number and follows the
 * single-button dialog that appears back to LoginActivity. The other feeds a wrong secret, server
 * error codes and a stopped server, and checks which dialog text, if any, appears.
 */
package com.welvemex.sass.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.newbase.ui.dialog.MessageDialog;
import com.welvemex.sass.model.http.exception.ExceptionManager;
import com.welvemex.sass.model.http.exception.ServerException;
import com.welvemex.sass.ui.activity.LoginActivity;
import com.welvemex.sass.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sassserver.SassServer;

import static com.welvemex.sass.presenter.LoginPresenterTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Token expiry (forced logout) and the error dialog's texts, reached through the app's own calls. */
@RunWith(RobolectricTestRunner.class)
public class ErrorUtilTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    @Test
    public void lapsedTokenForcesLogout() throws Exception {
        Activity main = AppHarness.login("10001", "123456", "demo-secret", true);
        assertTrue(main instanceof MainActivity);
        // token() is called with the device ID before the next request, and the request below then
        // gets the expiry message.
        token(SassApplication.getInstance().getLoginConfig().getDeviceID());
        // Pressing 2 and ticking the small box sends a take-number request, which meets the lapsed
        // token.
        AppHarness.click(main.findViewById(R.id.btn_keyboard_two));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
        Dialog d = shows("Accesstoken失效或已过期，请重新登录");
        assertTrue(d instanceof MessageDialog);
        // Only the positive button is visible on this dialog.
        assertEquals(View.GONE, d.findViewById(R.id.btn_dialog_negative).getVisibility());
        AppHarness.click(d.findViewById(R.id.btn_dialog_positive));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two, so LoginActivity starts a fresh task and none of
        // the old activity stack is kept.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Logging out sets the access token to an empty string and the free-login timestamp to 0.
        assertEquals("", SassApplication.getInstance().getGlobalAppConfig().getAccessToken());
        assertEquals(0, SassApplication.getInstance().getLoginConfig().getFreeLoginTimeStamp());
    }

    @Test
    public void errorDialogNamesTheCause() throws Exception {
        Activity login = submit("10001", "123456", "wrong-secret", false);
        shows("输入的信息不正确").dismiss();
        // After the failed login, every progress bar in the window is hidden.
        for (ProgressBar p : AppHarness.find(login.getWindow().getDecorView(), ProgressBar.class)) assertFalse(p.isShown());
        // Code 10004 maps to the message asking the user to check the device time.
        ErrorUtil.handle(login, ExceptionManager.handleException(new ServerException("late", "10004")));
        assertNotNull(dialog("检查设备的时间是否正确"));
        ErrorUtil.handle(login, ExceptionManager.handleException(new ServerException("gone", ErrorUtil.ERROR_CODE_INVALID_ACCESS_TOKEN)));
        // Passed straight to handle(), the invalid-token code shows no dialog containing
        // Accesstoken, unlike the request path in the test above.
        assertNull(dialog("Accesstoken"));
        // With the server stopped, a login with the correct secret still fails, this time with the
        // network-connection message.
        SassServer.stop();
        ((EditText) login.findViewById(R.id.et_secret_key)).setText("demo-secret");
        AppHarness.click(login.findViewById(R.id.btn_login));
        shows("请检查网络连接");
    }
}
