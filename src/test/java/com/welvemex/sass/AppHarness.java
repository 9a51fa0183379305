package com.welvemex.sass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.lzy.okhttpserver.download.DownloadService;
import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.model.helper.PrintQueueManager;
import com.welvemex.sass.model.helper.PromptChecker;
import com.welvemex.sass.model.helper.VoicePromptManager;
import com.welvemex.sass.model.http.net.NetManager;
import com.welvemex.sass.model.http.printer.bluetooth.BTManager;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.model.http.printer.weipos.WeiposPrinterManager;
import com.welvemex.sass.model.http.printer.wifi.WIFIPrinterManager;
import com.welvemex.sass.model.http.trans.SocketTransManger;
import com.welvemex.sass.model.newentity.datawarpper.DataTransform;
import com.welvemex.sass.model.voice.CusVoiceQueue;
import com.welvemex.sass.model.voice.VoiceQueue;
import com.welvemex.sass.tmp.UploadManager;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.activity.printtag.PrintTagManager;
import com.welvemex.sass.ui.activity.screen.ScreenOrientationActivity;
import com.welvemex.sass.ui.dialog.UpdateDialog;
import com.welvemex.sass.util.CacheUtils;
import com.welvemex.sass.util.FileUtil;
import com.welvemex.sass.util.WebSocketUtils;

import de.tavendo.autobahn.WebSocketConnection;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.litepal.tablemanager.Connector;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import sassserver.SassServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens under Robolectric against the stand-in shop server: starts it, follows the screens,
 *  and shows each one as a PNG and its visible text. */
public final class AppHarness {

    /**
     * 0 means no port chosen yet. Once chosen, it holds for the rest of the JVM.
     */
    private static int port;

    private AppHarness() {
    }

    /** Gives the app the state of a fresh start (see fresh()), starts the replacement shop server and points the app
     *  at it; edits as in serve. */
    public static void startServer(String... edits) throws Exception {
        if (port == 0) { // one port for the whole run: the app keeps some addresses in static finals
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        System.setProperty("sass.server", "127.0.0.1:" + port);
        fresh();
        serve(edits);
    }

    /** (Re)starts the server on shops.json with text replacements (pairs: old, new). */
    public static void serve(String... edits) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/sassserver/shops.json")), StandardCharsets.UTF_8);
        // Edits go in pairs, applied in order. Each replaces every occurrence, and later pairs see
        // the output of earlier ones.
        for (int i = 0; i < edits.length; i += 2) json = json.replace(edits[i], edits[i + 1]);
        // A new temp file for each call leaves shops.json itself untouched.
        Path data = Files.write(Files.createTempFile("shops", ".json"), json.getBytes(StandardCharsets.UTF_8));
        SassServer.start(port, data.toString());
    }

    /** Ends the screens and background work the test left, then stops the server. */
    public static void stopServer() throws Exception {
        // Screens and background work end before the server stops, so their calls do not go on
        // against a closed port.
        closeScreens();
        quiet();
        SassServer.stop();
        System.clearProperty("sass.server");
    }

    /** Destroys the screens still open (Robolectric leaves them to the test) and stops the heartbeat of each main
     *  screen's push channel (the app never stops it). */
    private static void closeScreens() {
        for (Stage s : Stage.values()) {
            // The list is copied because destroying an activity moves it to another stage while
            // the loop is running.
            for (Activity a : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(s))) {
                // The heartbeat is stopped for main screens in every stage, destroyed ones
                // included.
                if (a instanceof MainActivity) {
                    stopBeat(ReflectionHelpers.getField(((MainActivity) a).presenter, "mWebSocketUtils"));
                }
                if (s != Stage.DESTROYED) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
                }
            }
        }
    }

    public static void stopBeat(WebSocketUtils channel) {
        Timer beat = ReflectionHelpers.getField(channel, "heartBeatTimer");
        // null when the heartbeat never started.
        if (beat != null) {
            beat.cancel();
        }
    }

    /** Stops what runs in the background: Rx work, the app's HTTP calls, the push channel (its close is left
     *  unhandled, so it does not reconnect), downloads, the TV link and the prompt player; closes the database. */
    public static void quiet() throws Exception {
        RxJavaHooks.reset();
        Schedulers.reset();
        ReflectionHelpers.<OkHttpClient>getStaticField(NetManager.class, "CLIENT").dispatcher().cancelAll();
        WebSocketConnection ws = ReflectionHelpers.getStaticField(WebSocketUtils.class, "mConnection");
        WebSocket socket = ReflectionHelpers.getField(ws, "socket");
        // cancel() drops the connection without the close handshake.
        if (socket != null) socket.cancel();
        // Waits up to 100 × 20 ms = 2 s for the connection to clear its socket field, and goes on
        // even if it stays set.
        for (int i = 0; i < 100 && ReflectionHelpers.getField(ws, "socket") != null; i++) Thread.sleep(20);
        DownloadService.getDownloadManager().removeAllTask();
        // getInstance() would create a manager, so it is called only when one already exists.
        if (ReflectionHelpers.getStaticField(SocketTransManger.class, "mTransferManger") != null) {
            SocketTransManger.getInstance().onDestroy();
        }
        VoicePromptManager.getInstance().release();
        VoicePromptManager.getInstance().pause();
        SQLiteDatabase db = ReflectionHelpers.getStaticField(Connector.class, "sDb");
        // null when the database was never opened.
        if (db != null) db.close();
    }

    /** Tests share a JVM, and the app's singletons, static caches, files on the sdcard and background work outlive
     *  each test's application: renews them as a new start of the app would find them. */
    private static void fresh() throws Exception {
        quiet();
        // getDefault() then builds a new bus with no subscribers left from earlier tests.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        FileUtil.deleteAll(new File(Constant.cache_dir));
        ReflectionHelpers.<Map<?, ?>>getStaticField(CacheUtils.class, "sMemory").clear();
        for (Class<?> c : new Class<?>[]{Constant.class, DataTransform.class, VoiceQueue.class, CusVoiceQueue.class,
                SunmiManager.class, WIFIPrinterManager.class, BTManager.class, UploadManager.class,
                DownloadService.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Finals are skipped because they cannot be set. They are also why the port stays
                // fixed for the run.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    Object v = ReflectionHelpers.getStaticField(f);
                    ReflectionHelpers.setStaticField(f, v instanceof String ? "" : v instanceof Long ? Long.valueOf(0)
                            : v instanceof Boolean ? Boolean.FALSE : null);
                }
            }
        }
        for (Object o : new Object[]{Config.getInstance(), com.welvemex.sass.model.Config.instance(),
                PromptChecker.getInstance(), PrintQueueManager.getInstance(), PrintTagManager.getInstance(),
                WeiposPrinterManager.getInstance(), SassActivityManager.getInstance()}) {
            // Renewed in place rather than replaced, since other objects keep references to these
            // instances.
            renew(o);
        }
        VoicePromptManager v = VoicePromptManager.getInstance();
        // The player is rebuilt after quiet() released it. The prompt is read from the Config
        // renewed just above, so this step must follow that loop.
        ReflectionHelpers.callInstanceMethod(v, "initPlayer");
        ReflectionHelpers.setField(v, "mPrompt", Config.getInstance().getPromptModel());
        ReflectionHelpers.setField(v, "mExcute", false);
    }

    /** Gives a singleton the fields a newly built one has. */
    private static void renew(Object o) throws Exception {
        // Needs a no-argument constructor; setAccessible lets a private one be used.
        Constructor<?> c = o.getClass().getDeclaredConstructor();
        c.setAccessible(true);
        Object fresh = c.newInstance();
        // Only fields declared on the class itself are copied, not those of superclasses.
        for (Field f : o.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(o, f.get(fresh));
            }
        }
    }

    /** Runs the main looper (and the app's background work) until the activity starts another, then builds it. */
    public static Activity next(Activity from) throws InterruptedException {
        Intent intent = null;
        // At most 200 rounds of a looper run plus 50 ms, about 10 s.
        for (int i = 0; i < 200 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                intent = null; // a system screen, such as the permission request
            }
            if (intent == null) {
                Thread.sleep(50);
            }
        }
        if (intent == null) {
            // Callers must handle null when nothing started in time, as login does.
            return null;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // Runs before the new screen is built, so the new one is not destroyed too.
            closeScreens(); // as Android ends the task's screens
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the launcher, logs in with the given shop on the login screen; returns the screen the login leads to. */
    public static Activity login(String account, String key, String secret, boolean online) throws Exception {
        return login(next(Robolectric.buildActivity(ScreenOrientationActivity.class).setup().get()), account, key, secret, online);
    }

    /** Logs in on the login screen (closing the update offer, which every shop server makes, first); returns the
     *  screen the login leads to. */
    public static Activity login(Activity login, String account, String key, String secret, boolean online) throws Exception {
        // Fails after 20 s if no update dialog shows.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(key);
        ((EditText) login.findViewById(R.id.et_secret_key)).setText(secret);
        click(login.findViewById(online ? R.id.rb_online_mode : R.id.rb_stand_alone_mode));
        click(login.findViewById(R.id.btn_login));
        Activity next = next(login);
        // When the login leads nowhere, the login screen is returned so it can be inspected.
        return next == null ? login : next;
    }

    /** Taps a view, then runs the main looper (ButterKnife takes one tap at a time until the looper runs). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (at most 20 s, a bound for a loaded machine). */
    public static void await(Callable<Boolean> done) throws Exception {
        awaitEquals(true, done);
    }

    /** Runs the main looper until actual gives expected (at most 20 s), then asserts it. */
    public static void awaitEquals(Object expected, Callable<?> actual) throws Exception {
        // Polls about every 50 ms. The final assertion calls actual once more, so the failure
        // message shows its latest value.
        long end = System.currentTimeMillis() + 20000;
        while (!expected.equals(actual.call()) && System.currentTimeMillis() < end) settle(50);
        assertEquals(expected, actual.call());
    }

    /** Runs the main looper for a while, letting network replies arrive. */
    public static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more run after the loop catches work queued during the last sleep. With millis 0,
        // this is the only run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves target/screens/NAME.png of the activity (and its showing dialog) and returns the visible text. */
    public static String show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        save(root, name);
        collect(root, text);
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), name + "-dialog");
            // The marker separates the dialog's text from the screen's text collected before it.
            collect(dialog.getWindow().getDecorView(), text.append("[dialog]"));
        }
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + "\n" + text);
        return text.toString();
    }

    private static void save(View view, String name) throws IOException {
        // A view that was never laid out has zero size, and createBitmap would throw on it.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder out) {
        // isShown() is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Views of a type under a root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself counts. The order is depth-first, each parent before its children.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
