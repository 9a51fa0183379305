/*
 * Covers the login-screen jobs beyond a plain login: the update offer at launch, offline login,
 * wiping local data, keeping login settings across a restart, and what an online login loads. Each
 * test starts the server itself, some with a pair of strings that sets up the case, such as a
 * forced update or a near licence expiry; tearDown stops it. post and token act as another device
 * on the same server. launch, submit, shows and dialog drive the screens and find dialogs by the
 * text they show.
 */
package com.welvemex.sass.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.*;

import com.google.gson.*;
import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.*;
import com.welvemex.sass.model.*;
import com.welvemex.sass.ui.activity.*;
import com.welvemex.sass.ui.activity.screen.ScreenOrientationActivity;
import com.welvemex.sass.ui.dialog.*;
import com.welvemex.sass.util.DBUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.InputStreamReader;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.List;

import sassserver.SassServer;

import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Login screen jobs beyond the plain login: update offer, offline login, data wipe, kept settings, login-time loads. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    /** Another device's POST to the stand-in server. */
    public static JsonObject post(String path, String body) throws Exception {
        // The sass.server property gives the server's address, and path adds the endpoint and any
        // query.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("sass.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request and parses the JSON reply.
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Authorises a device of shop 10001 (its older token lapses) and returns its access token. */
    public static String token(String client) throws Exception {
        // A new token lapses the older one for that shop, so each caller should use only the
        // latest token.
        return post("/shop/accessToken", "{shopID:'10001',shopSecret:'demo-secret',password:'123456',clientID:'" + client + "'}")
                .getAsJsonObject("data").get("accessToken").getAsString();
    }

    /** The showing dialog with this text, or null. */
    public static Dialog dialog(String text) {
        // Only dialogs still showing count, so a dismissed dialog with the same text never
        // matches; the first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && text(d).contains(text)) return d;
        return null;
    }

    public static String text(Dialog d) {
        StringBuilder sb = new StringBuilder();
        // Joins the text of every TextView in the dialog's window, one per line, so a search can
        // match any label or message.
        for (TextView t : AppHarness.find(d.getWindow().getDecorView(), TextView.class)) sb.append(t.getText()).append('\n');
        return sb.toString();
    }

    static Activity launch() throws InterruptedException {
        // The activity the launcher starts, which is the login screen.
        return AppHarness.next(Robolectric.buildActivity(ScreenOrientationActivity.class).setup().get());
    }

    /** Fills the login screen and taps login, without waiting for the next screen. */
    public static Activity submit(String account, String key, String secret, boolean online) throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(key);
        ((EditText) login.findViewById(R.id.et_secret_key)).setText(secret);
        AppHarness.click(login.findViewById(online ? R.id.rb_online_mode : R.id.rb_stand_alone_mode));
        AppHarness.click(login.findViewById(R.id.btn_login));
        return login;
    }

    public static Dialog shows(String text) throws Exception {
        // Waits until a matching dialog shows, then looks it up again to return it.
        await(() -> dialog(text) != null);
        return dialog(text);
    }

    static String fields(Activity a) {
        // Joins account, key and secret with |, so an empty field gives an empty part, for example
        // "10001||".
        return ((TextView) a.findViewById(R.id.et_account)).getText() + "|" + ((TextView) a.findViewById(R.id.et_pwd)).getText()
                + "|" + ((TextView) a.findViewById(R.id.et_secret_key)).getText();
    }

    @Test
    public void newerVersionIsOfferedAndAForcedOneOnlyDownloads() throws Exception {
        // The server marks the offered update as forced for this test.
        AppHarness.startServer("\"isMustUpdate\": 0", "\"isMustUpdate\": 1");
        launch();
        Dialog d = shows("Faster queue sync");
        // On a forced update neither cancel nor back closes the dialog; only the update button
        // closes it and opens the download dialog.
        AppHarness.click(d.findViewById(R.id.btn_cancel));
        d.onBackPressed();
        assertTrue(d.isShowing());
        AppHarness.click(d.findViewById(R.id.btn_update));
        assertFalse(d.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownApkDialog);
    }

    @Test
    public void versionPartsCompareAsNumbers() throws Exception {
        // The offered version becomes 1.10.0; compared part by part as numbers, 10 > 5 makes it
        // newer, while as strings "1.10.0" would sort before "1.5.7".
        AppHarness.startServer("\"1.5.7\"", "\"1.10.0\"");
        launch();
        assertNotNull(shows("Faster queue sync"));
    }

    @Test
    public void offlineLoginOnlyForRememberedStandAloneShop() throws Exception {
        AppHarness.startServer();
        // Remember-password is on, so the stand-alone login stores the fields that the offline
        // login screen fills in again.
        SassApplication.getInstance().getLoginConfig().setChecked(true);
        AppHarness.login("10001", "123456", "demo-secret", false);
        shadowOf((ConnectivityManager) SassApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity login = launch();
        assertEquals("10001|123456|demo-secret", fields(login));
        ((EditText) login.findViewById(R.id.et_secret_key)).setText(" ");
        ShadowToast.reset();
        AppHarness.click(login.findViewById(R.id.btn_login));
        assertTrue(!login.isFinishing() && ShadowToast.getTextOfLatestToast() == null);
        ((EditText) login.findViewById(R.id.et_secret_key)).setText("demo-secret");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("111111");
        AppHarness.click(login.findViewById(R.id.btn_login));
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        // Online mode is refused offline even with the remembered details; only stand-alone mode
        // then reaches the main screen.
        AppHarness.click(login.findViewById(R.id.rb_online_mode));
        ShadowToast.reset();
        AppHarness.click(login.findViewById(R.id.btn_login));
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        AppHarness.click(login.findViewById(R.id.rb_stand_alone_mode));
        AppHarness.click(login.findViewById(R.id.btn_login));
        assertTrue(AppHarness.next(login) instanceof MainActivity);
    }

    @Test
    public void clearLocalDataButtonEmptiesDatabase() throws Exception {
        AppHarness.startServer();
        Activity main = AppHarness.login("10001", "123456", "demo-secret", false);
        AppHarness.click(main.findViewById(R.id.btn_keyboard_two));
        AppHarness.click(main.findViewById(R.id.cb_bottom_small));
        // Taking a number for two stores one queue row, A1.
        assertEquals(1, DataSupport.where("queuingNo = ?", "A1").count(QueueModel.class));
        // The delete button on the login screen must leave both the queue and shop tables empty.
        AppHarness.click(launch().findViewById(R.id.btn_del_sql));
        assertEquals(0, DataSupport.findAll(QueueModel.class).size() + DataSupport.findAll(SassModel.class).size());
    }

    @Test
    public void loginSettingsSurviveRestart() throws Exception {
        AppHarness.startServer();
        SassApplication app = SassApplication.getInstance();
        app.getLoginConfig().setChecked(true);
        AppHarness.login("10001", "123456", "demo-secret", true);
        // Calling onCreate again reloads the stored settings, as the app would after a restart.
        app.onCreate();
        GlobalAppConfig g = app.getGlobalAppConfig();
        assertEquals("10001 10001", g.getAppMode() + " " + g.getShopID());
        assertFalse(g.getAccessToken().isEmpty());
        Activity login = launch();
        assertEquals("10001|123456|demo-secret", fields(login));
        assertTrue(((RadioButton) login.findViewById(R.id.rb_online_mode)).isChecked());
        // Unticking remember-password before a stand-alone login means that after the next restart
        // only the account is kept, the box is unticked and stand-alone mode is selected.
        AppHarness.click(login.findViewById(R.id.chk_remember_pwd));
        AppHarness.click(login.findViewById(R.id.rb_stand_alone_mode));
        AppHarness.click(login.findViewById(R.id.btn_login));
        assertTrue(AppHarness.next(login) instanceof MainActivity);
        app.onCreate();
        login = launch();
        assertEquals("10001||", fields(login));
        assertFalse(((CheckBox) login.findViewById(R.id.chk_remember_pwd)).isChecked());
        assertTrue(((RadioButton) login.findViewById(R.id.rb_stand_alone_mode)).isChecked());
    }

    @Test
    public void onlineLoginLoadsRulesLogoAndQueue() throws Exception {
        AppHarness.startServer();
        // A second device, till-2, sets jump rules and adds a party of 3 at a B table before this
        // device logs in.
        String t = token("till-2");
        post("/queue/reservationNumber/ruleSettings?accessToken=" + t, "{masterSwitch:'1',autoLoopSwitch:'1',fixNumberSwitch:'1',"
                + "autoLoopConfig:{intervalNumber:6,reservedNumber:3},fixNumberConfig:[{startNumber:5,endNumber:7}]}");
        post("/queue/update?accessToken=" + t, "{actionType:'ACTION_ADD',tableType:'B',user:{person:'3'},timestamp:0}");
        SassApplication.getInstance().getLoginConfig().setChecked(true);
        assertTrue(AppHarness.login("10001", "123456", "demo-secret", true) instanceof MainActivity);
        GlobalAppConfig g = SassApplication.getInstance().getGlobalAppConfig();
        VipJumpNoConfig v = g.getVipJumpNoConfig();
        // The online login stores all three switches, interval 6 and reserved 3, and exactly one
        // fixed jump range, from 5 to 7.
        assertTrue(v.isMasterSwitch() && v.isAutoJumpSwitch() && v.isFixNoJumpSwitch());
        assertEquals("6/3", v.getIntervalNo() + "/" + v.getReverationNo());
        List<FixQueueJumpModel> fix = DBUtils.getInstance().getAllQueueJumpModels();
        assertEquals("1:5-7", fix.size() + ":" + fix.get(0).getNode1() + "-" + fix.get(0).getNode2());
        assertTrue(g.getBillLogo().endsWith("/res/logo.png"));
        // The other device's party arrives as exactly one stored B1 row for this shop with status
        // 2, and nothing is left waiting to sync.
        assertEquals(1, DataSupport.where("queuingNo = ? and globalAppMode = ? and status = ?", "B1", "10001", "2").count(QueueModel.class));
        assertEquals(0, DBUtils.getInstance().getSyncQueueLst().size());
    }

    @Test
    public void licenceExpiryIsAnnouncedThenEnforced() throws Exception {
        // The shop's licence date is set to two days from today, so the first login announces that
        // it will end soon.
        AppHarness.startServer("2099-12-31", LocalDate.now().plusDays(2).toString());
        assertTrue(AppHarness.login("10001", "123456", "demo-secret", true) instanceof MainActivity);
        AppHarness.click(shows("店铺授权2天后即将过期").findViewById(R.id.btn_dialog_positive));
        // Shop 10002 has an expired licence, so its login shows the expiry dialog.
        submit("10002", "654321", "trial-secret", true);
        shows("licence has expired");
        // After the server is restarted, a new login must reach the main screen with no licence
        // dialog showing.
        SassServer.stop();
        AppHarness.serve();
        assertTrue(AppHarness.login("10001", "123456", "demo-secret", true) instanceof MainActivity);
        assertNull(dialog("店铺授权"));
    }
}
