package com.welvemex.sass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvemex.sass.ui.activity.screen.ScreenOrientationActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import sassserver.SassServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens under Robolectric against the stand-in shop server: starts it, follows the screens,
 *  and shows each one as a PNG and its visible text. */
public final class AppHarness {

    private static int port;

    private AppHarness() {
    }

    /** Starts the replacement shop server on a free port and points the app at it; drops the subscribers that
     *  screens of earlier tests left on the event bus (it outlives the test's application). */
    public static void startServer() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (port == 0) { // one port for the whole run: the app keeps some addresses in static finals
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        SassServer.start(port, "stubs/sassserver/shops.json");
        System.setProperty("sass.server", "127.0.0.1:" + port);
    }

    public static void stopServer() throws Exception {
        SassServer.stop();
        System.clearProperty("sass.server");
    }

    /** Runs the main looper (and the app's background work) until the activity starts another, then builds it. */
    public static Activity next(Activity from) throws InterruptedException {
        Intent intent = null;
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
            return null;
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

    /** Logs in on the login screen (closing the update offer first); returns the screen the login leads to. */
    public static Activity login(Activity login, String account, String key, String secret, boolean online) throws Exception {
        settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.btn_cancel).performClick();
        }
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(key);
        ((EditText) login.findViewById(R.id.et_secret_key)).setText(secret);
        click(login.findViewById(online ? R.id.rb_online_mode : R.id.rb_stand_alone_mode));
        click(login.findViewById(R.id.btn_login));
        Activity next = next(login);
        return next == null ? login : next;
    }

    /** Taps a view, then runs the main looper (ButterKnife takes one tap at a time until the looper runs). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, letting network replies arrive. */
    public static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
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
            collect(dialog.getWindow().getDecorView(), text.append("[dialog]"));
        }
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + "\n" + text);
        return text.toString();
    }

    private static void save(View view, String name) throws IOException {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder out) {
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
