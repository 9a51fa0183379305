/*
 * Tests the TV upload screens against a TvStub that the test Application creates before the app
 * starts, with the app's preferences pointed at its ports. A fake media provider lists the twelve
 * NAMES, and each of those files is written to the files dir before every test. The helpers open
 * the TV screen from settings and open the picker. They also lay out a RecyclerView by hand so its
 * rows exist, and read a row's state text. The tests cover picking and pushing pictures, removing
 * sent files once they are deleted on the TV or from the list, and resending a file that failed
 * while the stub was stopped.
 */
package com.welvemex.sass.tmp;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.tmp.largepic.LargePicActivity;
import com.welvemex.sass.ui.activity.SetupActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import tvstub.TvStub;

import static com.welvemex.sass.AppHarness.await;
import static org.junit.Assert.*;

/** The TV files list of the remote TV screen: pictures picked from the device go to the TV; a sent one deleted on the TV leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UploadListViewTest.App.class, qualifiers = "h1000dp")
public class UploadListViewTest {
    /**
     * Static so that App.onCreate, which runs before any test instance, can hand the stub over.
     * Tests replace it with a new stub on the same file port to bring the TV back, and tearDown
     * stops whichever one it holds.
     */
    static TvStub tv;
    /**
     * The order sets the provider's third column to 100 - index, so a.jpg gets 100 and l.gif gets
     * 89; that is the newest-first order.
     */
    static final String[] NAMES = {"a.jpg", "b.png", "c.jpeg", "d.jpg", "e.jpg", "f.jpg", "g.jpg", "h.jpg", "i.jpg", "j.jpg", "k.JPG", "l.gif"};

    /** The app with the TV switch on and the TV address of a TvStub. */
    public static class App extends SassApplication {
        @Override
        public void onCreate() {
            try {
                // The stub must exist before super.onCreate() so that its ports can be written
                // into the preferences the app reads at start.
                tv = new TvStub(0, 0, 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // commit() writes synchronously, so the TV switch, address and ports are stored before
            // super.onCreate() runs.
            getSharedPreferences("sass", MODE_PRIVATE).edit().putBoolean(Constant.REMOTE_TV_SWITCH, true)
                    .putString(Constant.REMOTE_TV_IP, "127.0.0.1").putInt(Constant.DATA_PORT, tv.getDataPort())
                    .putInt(Constant.FILE_PORT, tv.getFilePort()).commit();
            super.onCreate();
        }
    }

    /** The device's media store: the files of NAMES, newest first. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The cursor takes whatever projection the app asks for and fills each row by
            // position: path, name, 100 - i, i. MatrixCursor.addRow throws if the projection does
            // not have exactly four columns.
            MatrixCursor c = new MatrixCursor(p);
            for (int i = 0; i < NAMES.length; i++) c.addRow(new Object[]{new File(getContext().getFilesDir(), NAMES[i]).getPath(), NAMES[i], 100 - i, i});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
        // Registers Media under the media store authority so that the picker's queries reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        for (String n : NAMES) {
            // Each file's content is "picture " plus its name; the resend test compares it with
            // what the stub received.
            Files.write(new File(SassApplication.getInstance().getFilesDir(), n).toPath(), ("picture " + n).getBytes());
        }
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
        tv.stop();
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Measuring 480 wide, with up to 8000 high, and laying out makes the adapter bind rows as
        // children, which getChildAt reads.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    static String state(Activity tvs, int i) {
        View row = list(tvs, R.id.rv_upload).getChildAt(i);
        // A missing row gives an empty string rather than throwing, so an await on the state keeps
        // polling.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
    }

    static Activity tvScreen() throws Exception {
        // The settings screen comes from SetupActivityTest; its remote TV entry opens the TV
        // screen that next returns.
        Activity setup = SetupActivityTest.settings(true);
        AppHarness.click(setup.findViewById(R.id.rel_remote_TV));
        return AppHarness.next(setup);
    }

    static Activity picker(Activity tvs) throws Exception {
        AppHarness.click(tvs.findViewById(R.id.btn_pick_image));
        Activity pick = AppHarness.next(tvs);
        // The picker is returned only once its adapter holds items.
        await(() -> ((RecyclerView) pick.findViewById(R.id.rv_files)).getAdapter().getItemCount() > 0);
        return pick;
    }

    @Test
    public void picturesPickedOnTvScreenArePushedAndLeaveThePicker() throws Exception {
        Activity tvs = tvScreen();
        Activity pick = picker(tvs);
        RecyclerView grid = list(pick, R.id.rv_files);
        // Ten of the twelve provider rows appear in the grid.
        assertEquals(10, grid.getAdapter().getItemCount());
        AppHarness.click(grid.getChildAt(0).findViewById(R.id.rel_root));
        // After one row is tapped, the save button leaves the shown count at 0.
        AppHarness.click(pick.findViewById(R.id.rel_save));
        assertEquals("0", ((TextView) pick.findViewById(R.id.tv_file_num)).getText().toString());
        // Tapping all ten rows leaves the count at 9, not 10.
        for (int i = 0; i < 10; i++) {
            AppHarness.click(grid.getChildAt(i).findViewById(R.id.rel_root));
        }
        assertEquals("9", ((TextView) pick.findViewById(R.id.tv_file_num)).getText().toString());
        AppHarness.click(pick.findViewById(R.id.rel_send));
        assertTrue(pick.isFinishing());
        // Done once the stub holds nine files and the ninth row (index 8) shows the finished state
        // text.
        await(() -> tv.files.size() == 9 && "上传完成".equals(state(tvs, 8)));
        assertEquals(9, list(tvs, R.id.rv_upload).getChildCount());
        // Reopening the picker lists a single picture, because the nine sent ones have left it.
        assertEquals(1, list(picker(tvs), R.id.rv_files).getAdapter().getItemCount());
    }

    /** A file of the upload list as the app keeps it when the TV screen closes. */
    static void kept(String name, int state) {
        // save() stores the model in the LitePal database, from which the TV screen fills its list
        // when it opens.
        FileModel m = new FileModel();
        m.setFileName(name);
        m.setFilePath(new File(SassApplication.getInstance().getFilesDir(), name).getPath());
        m.setState(state);
        m.save();
    }

    @Test
    public void sentFilesDeletedOnTvLeaveTheList() throws Exception {
        // Two files already sent (state 3): a picture and a video.
        kept("a.jpg", 3);
        kept("v.mp4", 3);
        Activity tvs = tvScreen();
        await(() -> list(tvs, R.id.rv_upload).getChildCount() == 2);
        RecyclerView rows = list(tvs, R.id.rv_upload);
        // The first row's go view opens the large picture screen, where the delete below is
        // confirmed.
        AppHarness.click(rows.getChildAt(0).findViewById(R.id.fra_go));
        Activity pic = AppHarness.next(tvs);
        assertTrue(pic instanceof LargePicActivity);
        AppHarness.click(pic.findViewById(R.id.rel_save));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // The confirmed delete is the first request the stub records under 40, and the picture
        // screen closes after it.
        await(() -> tv.data(40).size() == 1);
        await(pic::isFinishing);
        rows = list(tvs, R.id.rv_upload);
        // Only the video row remains.
        assertEquals(1, rows.getAdapter().getItemCount());
        // The list's delete button sends a second request under 40; the assert below checks that
        // it names the video and prints it on failure.
        AppHarness.click(rows.getChildAt(0).findViewById(R.id.btn_del));
        await(() -> list(tvs, R.id.rv_upload).getAdapter().getItemCount() == 0);
        assertTrue(tv.data(40).get(1).toString(), tv.data(40).get(1).toString().contains("v.mp4"));
        // Both removals also cleared the rows from the database.
        assertEquals(0, DataSupport.findAll(FileModel.class).size());
    }

    @Test
    public void queuedFileFailingWhileTvIsOffIsResentFromTheList() throws Exception {
        // State 1 is a queued file. With the stub stopped, the TV screen's push of it ends in the
        // error state text.
        kept("b.png", 1);
        int port = tv.getFilePort();
        tv.stop();
        Activity tvs = tvScreen();
        await(() -> "上传错误".equals(state(tvs, 0)));
        // A new stub on the saved file port; the reupload view then pushes the same file to it.
        tv = new TvStub(0, port, 0);
        AppHarness.click(list(tvs, R.id.rv_upload).getChildAt(0).findViewById(R.id.fra_reupload));
        await(() -> "上传完成".equals(state(tvs, 0)));
        assertEquals("picture b.png", new String(tv.files.get("b.png")));
    }
}
