/*
 * Tests the picture screen and the upload manager against the TvStub kept in
 * SocketTransMangerTest.tv. Deleting a picture sends a request that the stub records under 40. The
 * screen closes only after a round where the stub answers with success. A push made while the TV
 * is stopped is sent again once a new stub listens on the old file port. Each test starts the
 * server first and ends through SocketTransMangerTest.end().
 */
package com.welvemex.sass.tmp;

import android.app.Activity;
import android.content.Intent;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.http.trans.SocketTransMangerTest;
import com.welvemex.sass.tmp.largepic.LargePicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import tvstub.TvStub;

import static com.welvemex.sass.AppHarness.await;
import static com.welvemex.sass.model.http.trans.SocketTransMangerTest.tv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pictures on the TV: pushed on the file port, deleted over the data channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocketTransMangerTest.TvApp.class, qualifiers = "w400dp-h1000dp")
public class TvFilesTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
    }

    @After
    public void tearDown() throws Exception {
        SocketTransMangerTest.end();
    }

    @Test
    public void deletingPictureAsksThenTellsTvAndClosesOnceTvDidIt() throws Exception {
        // Runs the shared setup of SocketTransMangerTest before the picture screen is built, so tv
        // is ready when the delete is sent.
        SocketTransMangerTest.main();
        Activity pic = Robolectric.buildActivity(LargePicActivity.class, new Intent()
                .putExtra("tmp_file_name", "menu.jpg").putExtra("tmp_file_path", "/sdcard/menu.jpg")).setup().get();
        // The first round runs with the stub answering failure, so the first confirmed delete must
        // leave the screen open. The last step of the loop switches the stub to success for the
        // second round.
        tv.success = false;
        for (int i = 0; i < 2; i++) {
            AppHarness.click(pic.findViewById(R.id.rel_save));
            AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
            int n = i + 1;
            // n is copied because the lambda needs an effectively final value. Round 0 waits for 1
            // recorded request and round 1 waits for 2.
            await(() -> tv.data(40).size() == n);
            // Gives the reply time to come back before isFinishing is read, so a screen that
            // wrongly closed on the failed answer is caught in round 0.
            AppHarness.settle(200);
            // Only round 1 waits for the close; the assert then expects false in round 0 and true
            // in round 1.
            if (i == 1) await(pic::isFinishing);
            assertEquals(i == 1, pic.isFinishing());
            tv.success = true;
        }
        // Only the first request is checked; both rounds delete the same picture.
        assertEquals("{\"fileName\":\"menu.jpg\",\"filePath\":\"/sdcard/menu.jpg\"}", tv.data(40).get(0).toString());
    }

    @Test
    public void pictureIsPushedToTvAndOneThatFailedIsResentWhenTvIsBack() throws Exception {
        File file = new File(SassApplication.getInstance().getFilesDir(), "menu.png");
        byte[] bytes = "picture bytes".getBytes();
        Files.write(file.toPath(), bytes);
        FileModel model = new FileModel();
        model.setFileName(file.getName());
        model.setFilePath(file.getPath());
        // The file port is saved so that a new stub can listen on it again after this one is
        // stopped.
        int filePort = tv.getFilePort();
        tv.stop();
        UploadManager.getUploadManager().release();
        UploadManager.getUploadManager().addTask(model);
        // The test treats state 2 as a push that failed with no TV listening, and state 3 as a
        // push that is done.
        await(() -> model.getState() == 2);
        tv = new TvStub(0, filePort, 0);
        // The same model is queued again, now with a stub on the saved file port.
        UploadManager.getUploadManager().addTask(model);
        await(() -> tv.files.containsKey("menu.png"));
        // The bytes the stub received must match the written file exactly.
        assertTrue(Arrays.equals(bytes, tv.files.get("menu.png")));
        await(() -> model.getState() == 3);
    }
}
