/*
 * Drives each device manager the SDK hands out against the POS system service, which Robolectric
 * creates in-process and binds as a device would. Before every test, bindPosService registers the
 * service's binder for the SDK's intent, inits the SDK and runs the main looper so the bind
 * completes; unbind destroys the SDK afterwards. Tests check either a manager's return values or
 * what the service recorded in its public fields. Asynchronous callbacks store into got, which a
 * test reads only after idle() has run them.
 */
package cn.zenvavan.pos.sdk.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import cn.zenvavan.pos.sdk.*;
import cn.zenvavan.pos.sdk.LatticePrinter.FontFamily;
import cn.zenvavan.pos.sdk.LatticePrinter.FontSize;
import cn.zenvavan.pos.sdk.LatticePrinter.FontStyle;
import cn.zenvavan.service.WeiposSystemService;
import cn.zenvavan.service.apn.ApnConfig;
import cn.zenvavan.service.bizInvoke.RequestInvoke;
import cn.zenvavan.service.bizInvoke.RequestResult;
import cn.zenvavan.service.sam.SamResult;

import java.io.File;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each SDK manager, got through WeiposImpl, against the stand-in POS system service bound as on a device. */
@RunWith(RobolectricTestRunner.class)
public class PosSdkTest {
    private final WeiposImpl sdk = WeiposImpl.as();
    private Application app;
    private WeiposSystemService pos;
    /**
     * A final one-slot array that lambdas and callbacks write into; JUnit builds a new instance
     * per test, so each test starts with null here.
     */
    private final Object[] got = new Object[1];

    @Before
    public void bindPosService() {
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(WeiposImpl.ACTION).setPackage(WeiposImpl.PACKAGE);
        pos = Robolectric.setupService(WeiposSystemService.class);
        // Robolectric does not start a service for bindService by itself; this makes the shadow
        // application answer a bind for this action and package with the service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(WeiposImpl.PACKAGE, WeiposSystemService.class.getName()), pos.onBind(intent));
        sdk.init(app, null);
        // The bind answer reaches the SDK through the main looper, so isInit stays false until
        // idle() has run it.
        idle();
        assertTrue(sdk.isInit());
    }

    @After
    public void unbind() {
        sdk.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails at once when the SDK has no manager of that type, rather than with a
     * NullPointerException on first use.
     */
    private <T> T get(Class<T> clz) {
        T service = sdk.getService(clz);
        assertNotNull(service);
        return service;
    }

    @Test
    public void printer() {
        Printer p = get(Printer.class);
        p.printText("Hello\n", Printer.FontFamily.SONG, Printer.FontSize.MEDIUM, Printer.FontStyle.NORMAL, IPrint.Gravity.CENTER);
        byte[] back = new byte[32];
        // readData copies the service's echo of the printed text into back and returns its length,
        // 6 bytes for "Hello\n".
        assertEquals("Hello\n", new String(back, 0, p.readData(back, back.length)));
    }

    @Test
    public void latticePrinter() {
        LatticePrinter p = get(LatticePrinter.class);
        p.printText("A12号\n", FontFamily.SONG, FontSize.LARGE, FontStyle.NORMAL);
        p.printImage(new byte[10], IPrint.Gravity.CENTER);
        // Nothing reaches the paper before submitPrint; after it, the image appears as a
        // placeholder line carrying its byte count.
        assertEquals(0, pos.lattice.paper.size());
        p.submitPrint();
        assertEquals("A12号\n[image 10 bytes]\n", new String(pos.lattice.paper.toByteArray()));
        assertArrayEquals(new int[]{80, 32}, p.getTextFontSize("A12号", FontFamily.SONG, FontSize.LARGE, FontStyle.NORMAL));
    }

    @Test
    public void magneticReader() {
        // The swipe happens before the reader is fetched, so the track data is already waiting;
        // the reader returns the values in the order swipe took them, nulls included.
        pos.magnetic.swipe(null, "6222021234567890=2512", null);
        MagneticReader r = get(MagneticReader.class);
        assertArrayEquals(new String[]{null, "6222021234567890=2512", null}, r.getCardDecodeThreeTrackData());
        // After the read, the service lists this app's package among its clients.
        assertTrue(pos.magnetic.clients.contains(app.getPackageName()));
    }

    @Test
    public void psam() {
        PsamManager m = get(PsamManager.class);
        // With a 32-byte buffer getAtr is expected to return 4; the command then comes back with
        // status word 0x9000 and eight data bytes.
        assertEquals(4, m.getAtr(new byte[32]));
        SamResult r = m.doCommand(new byte[]{0x00, (byte) 0x84, 0x00, 0x00, 0x08});
        assertEquals(0x9000, r.sw);
        assertEquals(8, r.data.length);
    }

    @Test
    public void scanner() {
        // The service scans this preset code; the listener joins state and info with a colon, so
        // idle() must deliver state 1 with the code.
        pos.scan.code = "6901234567892";
        get(Scanner.class).scan(5000, (state, info) -> got[0] = state + ":" + info);
        idle();
        assertEquals("1:6901234567892", got[0]);
    }

    @Test
    public void photograph() {
        pos.photo.scene = new byte[]{1, 2, 3};
        Photograph p = get(Photograph.class);
        p.setResultListener((state, data, info) -> got[0] = data);
        // The data handed to the result listener is the byte array preset as the service's scene.
        p.takePicture(false);
        idle();
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) got[0]);
    }

    @Test
    public void sonar() {
        Sonar s = get(Sonar.class);
        s.setOnReceiveListener(data -> got[0] = data);
        s.init(0);
        // The service loops the sent bytes back to the receive listener, which sees them only
        // after idle().
        s.send(new byte[]{7, 8});
        idle();
        assertArrayEquals(new byte[]{7, 8}, (byte[]) got[0]);
    }

    @Test
    public void leds() {
        LedLightManager l = get(LedLightManager.class);
        l.setLedlightState(1, true);
        assertTrue(l.flash(2, 100, 200));
        // The service keeps one text state per LED index: index 1 becomes "on", and index 2
        // records flash's two other arguments as "100/200".
        assertEquals("on", pos.leds.state.get(1));
        assertEquals("flash 100/200", pos.leds.state.get(2));
    }

    @Test
    public void miniLight() {
        MiniLightManager m = get(MiniLightManager.class);
        m.openRedCloseWhite();
        assertTrue(pos.miniLight.red && !pos.miniLight.white);
        // Each of the two calls sets red and white to opposite values.
        m.closeRedOpenWhite();
        assertTrue(!pos.miniLight.red && pos.miniLight.white);
    }

    @Test
    public void beep() {
        BeepManager b = get(BeepManager.class);
        // The service records the first argument, 2, as the count while sounding; turnOff clears
        // sounding.
        b.turnOn(2, 150);
        assertTrue(pos.beep.sounding);
        assertEquals(2, pos.beep.count);
        b.turnOff();
        assertFalse(pos.beep.sounding);
    }

    @Test
    public void rsa() throws Exception {
        RSAManager rsa = get(RSAManager.class);
        // generateKeyRSA returns the public key in X.509 encoding, which the JCA parses; text
        // encrypted under it must come back from the manager's decrypt, and the manager's
        // signature must verify as SHA256withRSA under it.
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(rsa.generateKeyRSA(1024)));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, pub);
        assertEquals("secret", new String(rsa.decrypt(c.doFinal("secret".getBytes()))));
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initVerify(pub);
        s.update("bill".getBytes());
        assertTrue(s.verify(rsa.sign("bill".getBytes())));
    }

    @Test
    public void gasCard() {
        GasCardManager g = get(GasCardManager.class);
        assertEquals(0, g.open());
        // write is refused with -1 for {1, 2, 3} and accepted with 0 for all-0xFF bytes with data
        // {5, 6}; reading with 32 and 2 then gives those two bytes back.
        assertEquals(-1, g.write(new byte[]{1, 2, 3}, 32, new byte[]{9}));
        assertEquals(0, g.write(new byte[]{-1, -1, -1}, 32, new byte[]{5, 6}));
        assertArrayEquals(new byte[]{5, 6}, g.readCardInfo(32, 2));
    }

    @Test
    public void dockPicture() throws Exception {
        File f = File.createTempFile("dock", ".png");
        f.deleteOnExit();
        DockPictureManager d = get(DockPictureManager.class);
        // A path with no file behind it returns -1; an existing file returns 0, and its path
        // becomes the service's shown picture.
        assertEquals(-1, d.sendPicture(f.getPath() + ".missing"));
        assertEquals(0, d.sendPicture(f.getPath()));
        assertEquals(f.getPath(), pos.dockPicture.shown);
    }

    @Test
    public void blueBox() {
        BlueBoxManager b = get(BlueBoxManager.class);
        b.setOnInitListener(new BlueBoxManager.InitConnectCallback() {
            @Override
            public void onInitResult(int result, String description) {
                got[0] = result;
            }
        });
        // Before open the box counts as disconnected, so the service records nothing from this
        // call.
        assertEquals(BlueBoxManager.BLUETOOTH_DISCONNECT, b.sendValue("12.50"));
        assertEquals(0, b.open());
        // No idle() comes before this check, so open must call the init listener before it
        // returns.
        assertEquals(0, got[0]);
        assertEquals(0, b.sendValue("12.50"));
        assertEquals(Collections.singletonList("12.50"), pos.blueBox.sent);
    }

    @Test
    public void dataChannel() throws Exception {
        DataChannel ch = get(DataChannel.class);
        // A separate slot, because got is taken by the request's callback.
        final String[] pushed = new String[1];
        ch.setOnPushDataListener(data -> pushed[0] = data);
        ch.request("{\"q\":1}", new DataChannel.ResponseCallback() {
            @Override
            public void onResponse(String data) {
                got[0] = data;
            }

            @Override
            public void onError(String err) {
                got[0] = "error " + err;
            }
        });
        pos.biz.push(app.getPackageName(), "{\"p\":2}");
        idle();
        // The service answers a request by echoing its body, and a push addressed to this app's
        // package reaches the push listener.
        assertEquals("{\"q\":1}", got[0]);
        assertEquals("{\"p\":2}", pushed[0]);
    }

    /** Subscribes to pay/bp1 and sends a request; the invoker's events land in got. */
    private RequestResult invoke() {
        BizServiceInvoker inv = get(BizServiceInvoker.class);
        inv.setOnResponseListener(new BizServiceInvoker.OnResponseListener() {
            @Override
            public void onResponse(String sdCode, String token, byte[] data) {
                got[0] = sdCode + " " + token + " " + new String(data);
            }

            @Override
            public void onFinishSubscribeService(boolean result, String err) {
                got[0] = result;
            }
        });
        // A request before subscribing to pay/bp1 is refused with code -2; the subscribe result
        // arrives through onFinishSubscribeService once idle() runs.
        assertEquals(-2, inv.request(new RequestInvoke("pay", "bp1", new byte[0])).code);
        inv.subscribeService("pay", "bp1");
        idle();
        assertTrue(inv.isSubscribeService("pay", "bp1"));
        // The returned token keys this request in the service's requests map, and it is what a
        // provider answers.
        return inv.request(new RequestInvoke("pay", "bp1", "1.00".getBytes()));
    }

    @Test
    public void bizInvoker() {
        RequestResult r = invoke();
        // got still holds true from onFinishSubscribeService, since nothing has answered the
        // request yet.
        assertEquals(true, got[0]);
        assertEquals(0, r.code);
        assertEquals("1.00", new String(pos.bizInvoke.requests.get(r.token).data));
    }

    @Test
    public void bizProvider() {
        String token = invoke().token;
        BizServiceProvider p = get(BizServiceProvider.class);
        // The answer reaches the invoker's onResponse after idle() as the service name, the token
        // and the data; a second answer to the same token, here with empty data, returns -1.
        assertEquals(0, p.response(token, "paid".getBytes()));
        idle();
        assertEquals("pay " + token + " paid", got[0]);
        assertEquals(-1, p.response(token, new byte[0]));
    }

    @Test
    public void serviceManager() {
        // Providers are preset under type 1, which getAllServiceProvider(1) delivers through
        // onGetProviders; invoking "card", for which none is registered, ends in onError.
        pos.bizProvider.providers.put(1, Arrays.asList("wx", "ali"));
        ServiceManager m = get(ServiceManager.class);
        m.setEventCallback(new ServiceManager.EventCallback() {
            @Override
            public void onGetProviders(List<String> providers, int type) {
                got[0] = providers;
            }

            @Override
            public void onError(String err) {
                got[0] = err;
            }
        });
        m.getAllServiceProvider(1);
        idle();
        assertEquals(Arrays.asList("wx", "ali"), got[0]);
        m.invokeService(1, "card", Collections.<String, String>emptyMap(), "x.PayActivity");
        idle();
        assertEquals("no provider card", got[0]);
    }

    @Test
    public void authorization() {
        // Staff entries map an id to a code: the staff-entry check accepts the stored one, and
        // checkUserInput refuses a wrong one.
        pos.authorize.staff.put("007", "1234");
        AuthorizationManager a = get(AuthorizationManager.class);
        assertTrue(a.checkUserInputStaffEnter("007", "1234"));
        assertFalse(a.checkUserInput("007", "0000"));
        a.setAuthorizeCallback(result -> got[0] = result);
        // requestAuthorize reports 1 while this package is missing from shop1's application list,
        // and 0 once setAuthorizeApplicationList has added it.
        a.requestAuthorize("shop1", app.getPackageName(), "queue");
        idle();
        assertEquals(1, got[0]);
        a.setAuthorizeApplicationList("shop1", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), 1,
                Collections.singletonList(app.getPackageName()));
        a.requestAuthorize("shop1", app.getPackageName(), "queue");
        idle();
        assertEquals(0, got[0]);
        assertTrue(a.startStaffEnter("shop1"));
        assertTrue(a.checkStaffEnterStatus());
        assertEquals("shop1", a.getEnterStaffInfo().optString("authorizeId"));
    }

    @Test
    public void apn() {
        ApnManager apn = get(ApnManager.class);
        // The service stores each config under its name, and deleteApn removes it by the same
        // name.
        apn.setApn(new ApnConfig("work", "cmnet"));
        assertEquals("cmnet", pos.apn.apns.get("work").apn);
        apn.deleteApn("work");
        assertTrue(pos.apn.apns.isEmpty());
    }

    @Test
    public void ui() {
        UIManager ui = get(UIManager.class);
        // Saving adds the package to the list that getAppDpiSet and getFromPreference read;
        // removing it makes getAppDpiSet false again.
        assertTrue(ui.saveToCustomPkgList("a.b"));
        assertTrue(ui.getAppDpiSet("a.b"));
        assertEquals(Collections.singletonList("a.b"), ui.getFromPreference());
        assertTrue(ui.removeFromCustomPkgList("a.b"));
        assertFalse(ui.getAppDpiSet("a.b"));
    }
}
