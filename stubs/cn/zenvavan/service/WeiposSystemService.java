// Stand-in for the POS device's system service (package cn.zenvavan.service, action cn.zenvavan.service.IWeiposService):
// getService(name) hands out an in-memory sub-service for each capability; the public fields show what they did.
package cn.zenvavan.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.service.apn.ApnConfig;
import cn.zenvavan.service.apn.IApnService;
import cn.zenvavan.service.authorize.IAuthorizeCallback;
import cn.zenvavan.service.authorize.IAuthorizeService;
import cn.zenvavan.service.beep.IBeepService;
import cn.zenvavan.service.bizInvoke.IBizServiceInvokeManager;
import cn.zenvavan.service.bizInvoke.RequestInvoke;
import cn.zenvavan.service.bizInvoke.RequestResult;
import cn.zenvavan.service.bizProvider.IBizProviderService;
import cn.zenvavan.service.bluetoothbox.IBluetoothBox;
import cn.zenvavan.service.bluetoothbox.IInitConnectCallback;
import cn.zenvavan.service.dockpicture.IDockPictureService;
import cn.zenvavan.service.gasCard.IGasCardService;
import cn.zenvavan.service.leds.ILedlightService;
import cn.zenvavan.service.light.IMiniLightService;
import cn.zenvavan.service.magnetic.IMagneticService;
import cn.zenvavan.service.photo.IPhotograph;
import cn.zenvavan.service.photo.IPhotographCallback;
import cn.zenvavan.service.print.IPrintService;
import cn.zenvavan.service.rsa.IRSAService;
import cn.zenvavan.service.sam.IPsamService;
import cn.zenvavan.service.sam.SamResult;
import cn.zenvavan.service.scan.IScanCallback;
import cn.zenvavan.service.scan.IScanService;
import cn.zenvavan.service.sonar.ISonarCallback;
import cn.zenvavan.service.sonar.ISonarService;
import cn.zenvavan.service.ui.IUIService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

/**
 * An Android Service whose onBind returns a single IWeiposService binder. Its getService(name)
 * looks the name up in a map that the constructor fills with twenty in-memory device services, and
 * a name not in the map gives null. The sub-services keep their state in public fields, which a
 * test can set (scan.code, gasCard.psc) or read (printer.paper, leds.state, blueBox.sent). Calls
 * run on the caller's thread, so callbacks such as scan or sonar results fire before the request
 * returns. Photo is the only inner class that is not static, because it writes into the service's
 * cache dir.
 */
public class WeiposSystemService extends Service {
    static final Charset UTF8 = Charset.forName("UTF-8");

    public final Print printer = new Print(false), lattice = new Print(true);
    public final Magnetic magnetic = new Magnetic();
    public final Psam psam = new Psam();
    public final Scan scan = new Scan();
    public final Photo photo = new Photo();
    public final SonarLoop sonar = new SonarLoop();
    public final Leds leds = new Leds();
    public final MiniLight miniLight = new MiniLight();
    public final Beep beep = new Beep();
    public final Rsa rsa = new Rsa();
    public final GasCard gasCard = new GasCard();
    public final DockPicture dockPicture = new DockPicture();
    public final BlueBox blueBox = new BlueBox();
    public final Biz biz = new Biz();
    public final BizInvoke bizInvoke = new BizInvoke();
    public final BizProvider bizProvider = new BizProvider();
    public final Authorize authorize = new Authorize();
    public final Apn apn = new Apn();
    public final Ui ui = new Ui();

    private final Map<String, IBinder> subServices = new HashMap<String, IBinder>();
    private final IWeiposService.Stub binder = new IWeiposService.Stub() {
        @Override
        public IBinder getService(String name) {
            return subServices.get(name);
        }
    };

    public WeiposSystemService() {
        subServices.put("service_print", printer);
        subServices.put("service_lattice_print", lattice);
        subServices.put("service_magnetic", magnetic);
        subServices.put("service_psam", psam);
        subServices.put("service_scan", scan);
        subServices.put("service_photograph", photo);
        subServices.put("service_sonar", sonar);
        subServices.put("service_leds", leds);
        subServices.put("service_mini_camera_light", miniLight);
        subServices.put("service_beep", beep);
        subServices.put("service_rsa", rsa);
        subServices.put("service_gascard", gasCard);
        subServices.put("service_picture", dockPicture);
        subServices.put("service_bluebox", blueBox);
        subServices.put("service_biz", biz);
        subServices.put("service_biz_invoke", bizInvoke);
        subServices.put("service_biz_provider", bizProvider);
        subServices.put("service_authorize", authorize);
        subServices.put("service_apn", apn);
        subServices.put("service_ui", ui);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** 384-dot head; full-width glyph size in dots for SMALL, MEDIUM, LARGE, EXTRALARGE. */
    static final int[] GLYPH_DOTS = {16, 24, 32, 48};

    /** A printer whose paper is kept: text as UTF-8, raw data as written, images as "[image N bytes]". */
    public static class Print extends IPrintService.Stub {
        public final ByteArrayOutputStream paper = new ByteArrayOutputStream();
        public double lineSpacing;
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private final boolean buffered;
        private int readPos;

        Print(boolean buffered) {
            this.buffered = buffered;
        }

        private void feed(byte[] b, int len) {
            (buffered ? pending : paper).write(b, 0, Math.min(len, b.length));
        }

        @Override
        public void printText(String text, int fontFamily, int fontSize, int fontStyle, int gravity) {
            byte[] b = text.getBytes(UTF8);
            feed(b, b.length);
        }

        @Override
        public void printImage(byte[] image, int gravity) {
            byte[] b = ("[image " + image.length + " bytes]\n").getBytes(UTF8);
            feed(b, b.length);
        }

        @Override
        public void writeData(byte[] data, int len) {
            feed(data, len);
        }

        /** Reads the paper back from where the last read stopped. */
        @Override
        public int readData(byte[] buffer, int len) {
            byte[] p = paper.toByteArray();
            int n = Math.min(Math.min(len, buffer.length), p.length - readPos);
            System.arraycopy(p, readPos, buffer, 0, n);
            readPos += n;
            return n;
        }

        @Override
        public void goBlackLabel() {
            paper.write(0x0C);
        }

        @Override
        public void submitPrint() {
            byte[] b = pending.toByteArray();
            paper.write(b, 0, b.length);
            pending.reset();
        }

        @Override
        public void setLineSpacing(double spacing) {
            lineSpacing = spacing;
        }

        /** {width, height} in dots; characters in \u0391-\uFFE5 are full width, others half. */
        @Override
        public int[] getTextFontSize(String text, int fontFamily, int fontSize, int fontStyle) {
            int full = GLYPH_DOTS[fontSize], width = 0;
            for (char c : text.toCharArray()) {
                width += c >= '\u0391' && c <= '\uFFE5' ? full : full / 2;
            }
            return new int[]{width, full};
        }

        @Override
        public void checkKeyPress() {
        }
    }

    /** Card reader holding the last swiped card; raw bit images are not made, so readCard gives null. */
    public static class Magnetic extends IMagneticService.Stub {
        public final Set<String> clients = new HashSet<String>();
        private String[] tracks;

        public void swipe(String track1, String track2, String track3) {
            tracks = new String[]{track1, track2, track3};
        }

        @Override
        public void connect(String pkgName) {
            clients.add(pkgName);
        }

        @Override
        public void disconnect(String pkgName) {
            clients.remove(pkgName);
        }

        @Override
        public byte[] readCard() {
            return null;
        }

        /** Records of [track number][length][bytes]. */
        @Override
        public byte[] readCardOrg() {
            if (tracks == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < 3; i++) {
                if (tracks[i] == null) continue;
                byte[] b = tracks[i].getBytes(UTF8);
                out.write(i + 1);
                out.write(b.length);
                out.write(b, 0, b.length);
            }
            return out.toByteArray();
        }

        /** Holds no keys, so the tracks come back in clear. */
        @Override
        public byte[] readEncryptCard(byte dstKeyIdx) {
            return readCardOrg();
        }
    }

    /** PSAM card answering GET CHALLENGE; other instructions get 6D00 (not supported). */
    public static class Psam extends IPsamService.Stub {
        static final byte[] ATR = {0x3B, 0x02, 0x14, 0x50};
        public final Set<String> clients = new HashSet<String>();
        public String baund;
        public byte slot;

        @Override
        public void connect(String pkgName) {
            clients.add(pkgName);
        }

        @Override
        public void disconnect(String pkgName) {
            clients.remove(pkgName);
        }

        @Override
        public SamResult doCommand(byte[] apdu) {
            if (apdu.length == 5 && apdu[1] == (byte) 0x84) {
                byte[] challenge = new byte[apdu[4] & 0xFF];
                new SecureRandom().nextBytes(challenge);
                return new SamResult(challenge, 0x9000);
            }
            return new SamResult(new byte[0], 0x6D00);
        }

        @Override
        public void setBaund(String baund) {
            this.baund = baund;
        }

        @Override
        public void setSelectSlot(byte index) {
            slot = index;
        }

        @Override
        public int getAtr(byte[] buffer) {
            System.arraycopy(ATR, 0, buffer, 0, ATR.length);
            return ATR.length;
        }
    }

    /** Scanner that sees code (null: nothing in view, a scan times out with state 0). */
    public static class Scan extends IScanService.Stub {
        public String code;
        public boolean scanning, engine;
        private IScanCallback callback;

        private void report() throws RemoteException {
            if (callback != null) callback.onResult(code != null ? 1 : 0, code != null ? code : "timeout");
        }

        @Override
        public void scan(int time, IScanCallback callback) throws RemoteException {
            this.callback = callback;
            report();
        }

        @Override
        public void scanAll(IScanCallback callback) throws RemoteException {
            this.callback = callback;
            scanning = true;
            if (code != null) report();
        }

        @Override
        public void stopScan() {
        }

        @Override
        public void stopScanAll() {
            scanning = false;
        }

        @Override
        public boolean initScanpEngine() {
            return engine = true;
        }

        @Override
        public void doDecode(byte[] data, int width, int height) throws RemoteException {
            if (engine) report();
        }

        @Override
        public void destoryEngine() {
            engine = false;
        }

        @Override
        public void setOnResultListener(IScanCallback callback) {
            this.callback = callback;
        }
    }

    /** Camera whose picture is scene, saved to a file in the cache dir and reported by path. */
    public class Photo extends IPhotograph.Stub {
        public byte[] scene = new byte[0];
        private IPhotographCallback callback;

        private void shoot() throws RemoteException {
            File f = new File(getCacheDir(), "photo.jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(scene);
            } catch (IOException e) {
                callback.onResult(0, e.getMessage());
                return;
            }
            callback.onResult(1, f.getPath());
        }

        @Override
        public void setCallback(IPhotographCallback callback) {
            this.callback = callback;
        }

        @Override
        public void takePicture(boolean crop) throws RemoteException {
            shoot();
        }

        @Override
        public void pickImage(boolean crop) throws RemoteException {
            shoot();
        }
    }

    /** Sound-wave link whose microphone hears its own speaker while running. */
    public static class SonarLoop extends ISonarService.Stub {
        public int runType = -1;
        public boolean paused;
        private ISonarCallback callback;

        @Override
        public void setSonarCallback(ISonarCallback callback) {
            this.callback = callback;
        }

        @Override
        public void init(int runType) {
            this.runType = runType;
            paused = false;
        }

        @Override
        public void send(byte[] data) throws RemoteException {
            if (runType >= 0 && !paused && callback != null) callback.onReceive(data);
        }

        @Override
        public void pause() {
            paused = true;
        }

        @Override
        public void resume() {
            paused = false;
        }

        @Override
        public void release() {
            runType = -1;
        }
    }

    /** LED state by colour: "on", "off" or "flash on/off". */
    public static class Leds extends ILedlightService.Stub {
        public final Map<Integer, String> state = new HashMap<Integer, String>();

        @Override
        public void setLedlightState(int colorType, boolean isTurnOn) {
            state.put(colorType, isTurnOn ? "on" : "off");
        }

        @Override
        public boolean flash(int colorType, int onTime, int offTime) {
            if (onTime <= 0 || offTime < 0) return false;
            state.put(colorType, "flash " + onTime + "/" + offTime);
            return true;
        }
    }

    public static class MiniLight extends IMiniLightService.Stub {
        public boolean red, white;

        @Override
        public void closeRedOpenWhite() {
            red = false;
            white = true;
        }

        @Override
        public void openRedCloseWhite() {
            red = true;
            white = false;
        }

        @Override
        public void openRedAndWhite() {
            red = white = true;
        }

        @Override
        public void closeRedAndWhite() {
            red = white = false;
        }
    }

    public static class Beep extends IBeepService.Stub {
        public int count, duration;
        public boolean sounding;

        @Override
        public int turnOn(int count, int duration) {
            this.count = count;
            this.duration = duration;
            sounding = true;
            return 0;
        }

        @Override
        public int turnOff() {
            sounding = false;
            return 0;
        }
    }

    /** Key store: RSA/ECB/PKCS1Padding decryption, SHA256withRSA signatures; generateKeyRSA returns the public key. */
    public static class Rsa extends IRSAService.Stub {
        private PrivateKey privateKey;
        private PublicKey publicKey;

        @Override
        public byte[] generateKeyRSA(int keysize) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(keysize);
                KeyPair pair = g.generateKeyPair();
                privateKey = pair.getPrivate();
                publicKey = pair.getPublic();
                return publicKey.getEncoded();
            } catch (GeneralSecurityException e) {
                return null;
            }
        }

        @Override
        public byte[] getPublicKey() {
            return publicKey == null ? null : publicKey.getEncoded();
        }

        @Override
        public byte[] decrypt(byte[] data) {
            try {
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, privateKey);
                return c.doFinal(data);
            } catch (GeneralSecurityException e) {
                return null;
            }
        }

        @Override
        public byte[] sign(byte[] data) {
            try {
                Signature s = Signature.getInstance("SHA256withRSA");
                s.initSign(privateKey);
                s.update(data);
                return s.sign();
            } catch (GeneralSecurityException e) {
                return null;
            }
        }

        /** privateKey PKCS#8, publicKey X.509 encoded. */
        @Override
        public boolean saveSecretKeys(byte[] privateKey, byte[] publicKey) {
            try {
                KeyFactory f = KeyFactory.getInstance("RSA");
                this.privateKey = f.generatePrivate(new PKCS8EncodedKeySpec(privateKey));
                this.publicKey = f.generatePublic(new X509EncodedKeySpec(publicKey));
                return true;
            } catch (GeneralSecurityException e) {
                return false;
            }
        }
    }

    /** 256-byte memory card; writing needs the 3-byte PSC (default FF FF FF). Codes: 0 ok, -1 refused. */
    public static class GasCard extends IGasCardService.Stub {
        public final byte[] memory = new byte[256];
        public byte[] psc = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        private boolean open;

        @Override
        public int open() {
            open = true;
            return 0;
        }

        @Override
        public int close() {
            open = false;
            return 0;
        }

        @Override
        public int check() {
            return open ? 0 : -1;
        }

        @Override
        public byte[] readCardInfo(int addr, int len) {
            if (!open || addr < 0 || len < 0 || addr + len > memory.length) return null;
            return Arrays.copyOfRange(memory, addr, addr + len);
        }

        @Override
        public int verify(byte[] pwd) {
            return open && Arrays.equals(pwd, psc) ? 0 : -1;
        }

        @Override
        public int write(byte[] pwd, int addr, byte[] data) {
            if (verify(pwd) != 0 || addr < 0 || addr + data.length > memory.length) return -1;
            System.arraycopy(data, 0, memory, addr, data.length);
            return 0;
        }
    }

    /** Customer display: shows the picture at a path that exists (0), else -1. */
    public static class DockPicture extends IDockPictureService.Stub {
        public String shown;

        @Override
        public int sendPicture(String imgPath) {
            if (imgPath == null || !new File(imgPath).isFile()) return -1;
            shown = imgPath;
            return 0;
        }
    }

    /** Payment-confirm box: connects on open; sendValue before that gives -2 (connection broken). */
    public static class BlueBox extends IBluetoothBox.Stub {
        public final List<String> sent = new ArrayList<String>();
        private boolean connected;
        private IInitConnectCallback callback;

        @Override
        public int open() throws RemoteException {
            connected = true;
            if (callback != null) callback.onInitResult(0, "connected");
            return 0;
        }

        @Override
        public int sendValue(String value) {
            if (!connected) return -2;
            sent.add(value);
            return 0;
        }

        @Override
        public void setOnInitListener(IInitConnectCallback callback) {
            this.callback = callback;
        }
    }

    /** Data channel whose back end answers a request with the request itself; push() sends server data. */
    public static class Biz extends IBizManager.Stub {
        private final Map<String, IBizPushCallback> pushCallbacks = new HashMap<String, IBizPushCallback>();

        public void push(String pkgName, String json) throws RemoteException {
            IBizPushCallback c = pushCallbacks.get(pkgName);
            if (c != null) c.onReceiveData(json.getBytes(UTF8));
        }

        @Override
        public void registePushCallback(String pkgName, IBizPushCallback callback) {
            pushCallbacks.put(pkgName, callback);
        }

        @Override
        public void unRegistePushCallback(String pkgName) {
            pushCallbacks.remove(pkgName);
        }

        @Override
        public void requestBiz(String pkgName, byte[] data, IBizCallback callback) throws RemoteException {
            callback.onFinished(data);
        }
    }

    /**
     * Biz services: an app subscribes to sdCode/bpId, its requests get a token and wait in requests,
     * and the provider's response(token, data) reaches the subscriber's callback.
     */
    public static class BizInvoke extends IBizServiceInvokeManager.Stub {
        public final Map<String, RequestInvoke> requests = new HashMap<String, RequestInvoke>();
        private final Map<String, cn.zenvavan.service.bizInvoke.IEventCallback> callbacks =
                new HashMap<String, cn.zenvavan.service.bizInvoke.IEventCallback>();
        private final Map<String, String> subscribers = new HashMap<String, String>();
        private int nextToken;

        @Override
        public void setEventCallback(String pkgName, cn.zenvavan.service.bizInvoke.IEventCallback callback) {
            callbacks.put(pkgName, callback);
        }

        @Override
        public RequestResult request(RequestInvoke req) {
            if (!subscribers.containsKey(req.sdCode + "/" + req.bpId)) return new RequestResult(-2, null, "not subscribed");
            String token = "T" + ++nextToken;
            requests.put(token, req);
            return new RequestResult(0, token, null);
        }

        @Override
        public boolean isSubscribeService(String sdCode, String bpId) {
            return subscribers.containsKey(sdCode + "/" + bpId);
        }

        @Override
        public void subscribeService(String pkgName, String sdCode, String bpId) throws RemoteException {
            subscribers.put(sdCode + "/" + bpId, pkgName);
            cn.zenvavan.service.bizInvoke.IEventCallback c = callbacks.get(pkgName);
            if (c != null) c.onFinishSubscribeService(true, null);
        }

        @Override
        public int response(String token, byte[] data) throws RemoteException {
            RequestInvoke req = requests.remove(token);
            if (req == null) return -1;
            cn.zenvavan.service.bizInvoke.IEventCallback c = callbacks.get(subscribers.get(req.sdCode + "/" + req.bpId));
            if (c != null) c.onResponse(req.sdCode, token, data);
            return 0;
        }
    }

    /** Service providers by type (ids); invoked lists "providerId params" of each invocation. */
    public static class BizProvider extends IBizProviderService.Stub {
        public final Map<Integer, List<String>> providers = new HashMap<Integer, List<String>>();
        public final List<String> invoked = new ArrayList<String>();
        private final Map<String, cn.zenvavan.service.bizProvider.IEventCallback> callbacks =
                new HashMap<String, cn.zenvavan.service.bizProvider.IEventCallback>();

        @Override
        public void setEventCallback(String pkgName, cn.zenvavan.service.bizProvider.IEventCallback callback) {
            callbacks.put(pkgName, callback);
        }

        @Override
        public void invokeService(int serviceType, String providerId, Map<String, String> params, String pkgName,
                                  String activityClassName) throws RemoteException {
            List<String> ids = providers.get(serviceType);
            if (ids != null && ids.contains(providerId)) {
                invoked.add(providerId + " " + params);
            } else if (callbacks.get(pkgName) != null) {
                callbacks.get(pkgName).onError("no provider " + providerId);
            }
        }

        @Override
        public void getAllServiceProvider(String pkgName, int type) throws RemoteException {
            List<String> ids = providers.get(type);
            if (callbacks.get(pkgName) != null) {
                callbacks.get(pkgName).onGetProviders(new ArrayList<String>(ids != null ? ids : Collections.<String>emptyList()), type);
            }
        }

        @Override
        public void disconnect(String pkgName) {
            callbacks.remove(pkgName);
        }
    }

    /**
     * Authorisation: askAuthorize answers 0 only for a package on the enabled list of that authorId
     * (else 1); staff accounts (user to password) are checked against staff.
     */
    public static class Authorize extends IAuthorizeService.Stub {
        public final Map<String, String> staff = new HashMap<String, String>();
        private final Map<String, List<String>> apps = new HashMap<String, List<String>>();
        private IAuthorizeCallback callback;
        private String entered;

        @Override
        public void setAuthorizeCallback(IAuthorizeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void askAuthorize(String authorId, String packageName, String authorizationName) throws RemoteException {
            List<String> pkgs = apps.get(authorId);
            if (callback != null) callback.getAuthorizeResult(pkgs != null && pkgs.contains(packageName) ? 0 : 1);
        }

        @Override
        public void setAuthorizeApplicationList(String authorId, Map<String, Bitmap> icons, int enable,
                                                List<String> packageNames) {
            if (enable == 1) apps.put(authorId, new ArrayList<String>(packageNames));
            else apps.remove(authorId);
        }

        @Override
        public boolean checkUserInputStaffEnter(String user, String password) {
            return password != null && password.equals(staff.get(user));
        }

        @Override
        public boolean checkUserInput(String user, String password) {
            return password != null && password.equals(staff.get(user));
        }

        @Override
        public boolean checkStaffEnterStatus() {
            return entered != null;
        }

        @Override
        public boolean startStaffEnter(String authorizeId) {
            if (!apps.containsKey(authorizeId)) return false;
            entered = authorizeId;
            return true;
        }

        @Override
        public String getEnterStaffInfo() {
            return entered == null ? "{}" : "{\"authorizeId\":\"" + entered + "\"}";
        }
    }

    public static class Apn extends IApnService.Stub {
        public final Map<String, ApnConfig> apns = new LinkedHashMap<String, ApnConfig>();

        @Override
        public void setCustomApn(ApnConfig config) {
            apns.put(config.name, config);
        }

        @Override
        public void deleteCurrentApn(String name) {
            apns.remove(name);
        }
    }

    /** Packages on the custom DPI list. */
    public static class Ui extends IUIService.Stub {
        private final List<String> custom = new ArrayList<String>();

        @Override
        public boolean getAppDpiSet(String pkgName) {
            return custom.contains(pkgName);
        }

        @Override
        public boolean saveToCustomPkgList(String pkgName) {
            if (!custom.contains(pkgName)) custom.add(pkgName);
            return true;
        }

        @Override
        public boolean removeFromCustomPkgList(String pkgName) {
            return custom.remove(pkgName);
        }

        @Override
        public List<String> getFromPreference() {
            return new ArrayList<String>(custom);
        }
    }
}
