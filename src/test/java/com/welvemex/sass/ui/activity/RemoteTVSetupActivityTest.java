/*
 * Robolectric tests for the remote TV settings screen. They run under SocketTransMangerTest.TvApp
 * with a tall screen qualifier so that every row of the screen can be reached. open() sets up the
 * TV side through SocketTransMangerTest.main() before building the activity. The static tv field
 * is the stub the assertions read: tv.data(n) holds what it received under number n, and
 * tv.requests holds every request it received. The tests check that each setting is sent to the TV
 * and kept in the TV_PARAM preference when the TV accepts it, and rolled back when the TV refuses
 * it or is gone. They also check that a TV found on the network can be chosen and that its address
 * and ports are validated and saved.
 */
package com.welvemex.sass.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.model.http.trans.SocketTransMangerTest;
import com.welvemex.sass.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tvstub.TvStub;

import static com.welvemex.sass.AppHarness.click;
import static com.welvemex.sass.AppHarness.await;
import static com.welvemex.sass.model.http.trans.SocketTransMangerTest.tv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The remote TV screen: each setting sent to the TV and kept or rolled back by its answer; choosing a TV. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocketTransMangerTest.TvApp.class, qualifiers = "w400dp-h1000dp")
public class RemoteTVSetupActivityTest {
    /**
     * The activity under test; it is reassigned when a test reopens the screen or moves on to the
     * next one.
     */
    private Activity a;

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the search port that the network-search test sets, so that it cannot leak into
        // later tests.
        System.clearProperty("tv.search.port");
        SocketTransMangerTest.end();
    }

    private Activity open() throws Exception {
        // The TV side is prepared before the screen is created, and later assertions read it
        // through tv.
        SocketTransMangerTest.main();
        return a = Robolectric.buildActivity(RemoteTVSetupActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private CheckBox box(int id) {
        return (CheckBox) a.findViewById(id);
    }

    @Test
    public void eachSettingReachesTvAndIsKeptOnSuccess() throws Exception {
        open();
        click(a.findViewById(R.id.rb_style_1));
        click(box(R.id.toggle_img_switch));
        type(R.id.edit_marquee, "Welcome");
        click(a.findViewById(R.id.btn_marquee_save));
        // Typing a 5 after 7 in the minutes field is refused, while 65 in the seconds field is cut
        // back to 60, as the two asserts below check.
        type(R.id.edit_min, "7");
        ((EditText) a.findViewById(R.id.edit_min)).append("5");
        type(R.id.edit_second, "6");
        ((EditText) a.findViewById(R.id.edit_second)).append("5");
        assertEquals("7", ((EditText) a.findViewById(R.id.edit_min)).getText().toString());
        assertEquals("60", ((EditText) a.findViewById(R.id.edit_second)).getText().toString());
        type(R.id.edit_min, "2");
        type(R.id.edit_second, "15");
        click(a.findViewById(R.id.tv_save_interval));
        click(box(R.id.toggle_table_hidden));
        click(box(R.id.toggle_display_table_name));
        // Sends happen asynchronously, so the test waits until the last setting has been persisted
        // before checking anything that was sent.
        await(() -> SPUtils.getStringFromSP("TV_PARAM", "").contains("\"displayTableName\":true"));
        assertEquals("{\"originalStyle\":0,\"changeStyle\":1}", tv.data(24).get(0).toString());
        assertEquals("{\"imageSwitch\":true}", tv.data(20).get(0).toString());
        assertEquals("{\"marqueeMsg\":\"Welcome\"}", tv.data(22).get(0).toString());
        // An interval of 2 minutes and 15 seconds is sent as 135 seconds in total, that is 2 × 60
        // + 15, together with its 120 and 15 parts.
        assertEquals("{\"second\":135,\"second1\":120,\"second2\":15}", tv.data(23).get(0).toString());
        assertEquals("{\"hidden\":true}", tv.data(25).get(0).toString());
        assertEquals("{\"displayTableName\":true}", tv.data(26).get(0).toString());
        // The whole persisted TV_PARAM value; videoOpen stays false because only pictures were
        // switched on.
        assertEquals("{\"pictureOpen\":true,\"videoOpen\":false,\"style\":1,\"minTime\":2,\"secondTime\":15,"
                + "\"tableHidden\":true,\"displayTableName\":true}", SPUtils.getStringFromSP("TV_PARAM", ""));
        // A marquee the TV has accepted is cleared from the input field.
        assertEquals("", ((EditText) a.findViewById(R.id.edit_marquee)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_interval).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_style).getVisibility());
        // The latest toast is the save-success message.
        assertEquals("保存成功，可在显示器查看", ShadowToast.getTextOfLatestToast());
        // reopened, the screen shows what was saved
        a = Robolectric.buildActivity(RemoteTVSetupActivity.class).setup().get();
        assertTrue(box(R.id.toggle_img_switch).isChecked() && box(R.id.toggle_display_table_name).isChecked());
        assertTrue(((CompoundButton) a.findViewById(R.id.rb_style_1)).isChecked());
        assertEquals("15", ((EditText) a.findViewById(R.id.edit_second)).getText().toString());
        // pictures and videos exclude each other
        click(box(R.id.toggle_video_switch));
        assertFalse(box(R.id.toggle_video_switch).isChecked());
        assertEquals("照片和视频不能同时开启", ShadowToast.getTextOfLatestToast());
        // an empty marquee is sent only once the clearing is confirmed
        click(a.findViewById(R.id.btn_marquee_save));
        assertEquals(1, tv.data(22).size());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        await(() -> tv.data(22).size() == 2);
        assertEquals("{\"marqueeMsg\":\"\"}", tv.data(22).get(1).toString());
        // master switch off: nothing more goes to the TV
        click(box(R.id.toggle_master_switch));
        assertEquals(View.GONE, a.findViewById(R.id.lin_container).getVisibility());
        // The request count is taken after the master switch is off; the 300 ms settle then gives
        // any send time to arrive before the count is compared.
        int sent = tv.requests.size();
        click(box(R.id.toggle_table_hidden));
        AppHarness.settle(300);
        assertEquals(sent, tv.requests.size());
        assertTrue(tv.data(21).isEmpty());
    }

    @Test
    public void settingsRefusedByTvAreRolledBack() throws Exception {
        open();
        // From here on the stub refuses every setting, and each control must return to its
        // previous state.
        tv.success = false;
        click(box(R.id.toggle_img_switch));
        await(() -> !box(R.id.toggle_img_switch).isChecked());
        click(a.findViewById(R.id.rb_style_1));
        await(() -> ((CompoundButton) a.findViewById(R.id.rb_style_0)).isChecked());
        click(box(R.id.toggle_table_hidden));
        await(() -> !box(R.id.toggle_table_hidden).isChecked());
        assertEquals(6, tv.requests.size()); // the handshake and each refused setting once
        assertEquals("保存失败，请检查网络是否正常", ShadowToast.getTextOfLatestToast());
        // Nothing refused is persisted, so TV_PARAM stays empty.
        assertEquals("", SPUtils.getStringFromSP("TV_PARAM", ""));
        // TV gone: the setting fails at once
        tv.stop();
        click(box(R.id.toggle_display_table_name));
        await(() -> !box(R.id.toggle_display_table_name).isChecked());
    }

    @Test
    @Config(application = SassApplication.class)
    public void tvFoundOnNetworkIsChosenAndItsAddressSavedOnceConnected() throws Exception {
        tv = new TvStub(0, 0, 0);
        // Publishes the stub's search port in the tv.search.port system property, which tearDown
        // clears afterwards.
        System.setProperty("tv.search.port", "" + tv.getSearchPort());
        AppHarness.login("10001", "123456", "demo-secret", true);
        a = Robolectric.buildActivity(RemoteTVSetupActivity.class).setup().get();
        // Switching the master on brings up a device-list popup. That popup is found by scanning
        // every window view, since it is not part of the activity's own view tree.
        click(box(R.id.toggle_master_switch));
        View[] popup = new View[1];
        await(() -> {
            for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (v.findViewById(R.id.lv_devices) != null) popup[0] = v;
            }
            return popup[0] != null;
        });
        StringBuilder text = new StringBuilder();
        for (TextView t : AppHarness.find(popup[0], TextView.class)) text.append(t.getText()).append('\n');
        // Each device found is listed as its name and its IP, separated by "\r\n".
        assertTrue(text.toString(), text.toString().contains("TvStub TV\r\n127.0.0.1"));
        click(popup[0].findViewById(R.id.btn_ok));
        // Confirming the choice stores the TV's IP in the application object.
        assertEquals("127.0.0.1", SassApplication.getInstance().getTvIpPortBean().getIp());
        click(a.findViewById(R.id.rel_save));
        a = AppHarness.next(a);
        assertEquals("127.0.0.1", ((EditText) a.findViewById(R.id.edit_ip)).getText().toString());
        type(R.id.edit_data_port, "80");
        click(a.findViewById(R.id.btn_confirm));
        // A data port of 80 is rejected with an invalid-port toast.
        assertEquals("请输入合法的端口", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_ip, "127.0.0.256");
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("请输入合法的IP", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_ip, "127.0.0.1");
        type(R.id.edit_data_port, "" + tv.getSearchPort()); // nothing answers there
        click(a.findViewById(R.id.btn_confirm));
        // When nothing answers on the given port, the screen stays open and no address is saved.
        await(() -> "请检查参数设置是否正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("", SPUtils.getStringFromSP(Constant.REMOTE_TV_IP, ""));
        type(R.id.edit_data_port, "" + tv.getDataPort());
        type(R.id.edit_file_port, "" + tv.getFilePort());
        // With the stub's real data and file ports, the connection succeeds, the screen finishes,
        // and the IP and both ports are written to preferences.
        click(a.findViewById(R.id.btn_confirm));
        await(() -> a.isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("127.0.0.1", SPUtils.getStringFromSP(Constant.REMOTE_TV_IP, ""));
        assertEquals(tv.getDataPort(), SPUtils.getIntFromSP(Constant.DATA_PORT, 0));
        assertEquals(tv.getFilePort(), SPUtils.getIntFromSP(Constant.FILE_PORT, 0));
        await(() -> tv.data(-1).size() == 1);
    }
}
