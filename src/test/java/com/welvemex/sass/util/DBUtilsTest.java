/*
 * Robolectric tests of the local queue store, each run after starting the harness server and
 * logging in as shop 10001, which must land on MainActivity. add() writes queue records with a
 * chosen number and creation time through DBUtils. The tests read numbers from CommonTools and
 * counts from LitePal's DataSupport to check numbering and the purge that runs on login.
 */
package com.welvemex.sass.util;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.welvemex.sass.AppHarness.await;
import static com.welvemex.sass.presenter.LoginPresenterTest.*;
import static org.junit.Assert.*;

/** Local queue store rules (stand-alone shop 10001): numbering per type and mode, the overtime purge. */
@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {
    /**
     * One day in milliseconds, 86,400,000; it is a long, so products such as 5 * DAY are also
     * computed in long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final DBUtils db = DBUtils.getInstance();

    @Before
    public void setUp() throws Exception {
        AppHarness.startServer();
        assertTrue(AppHarness.login("10001", "123456", "demo-secret", false) instanceof MainActivity);
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stopServer();
    }

    /**
     * Stores a default record whose table type is the number's first letter, for example A for A7,
     * created at the given epoch milliseconds written as text.
     */
    private void add(String no, long created) {
        QueueModel m = db.getDefQueueModel();
        m.setTableType(no.substring(0, 1));
        m.setQueuingNo(no);
        m.setCreateTime(String.valueOf(created));
        db.addToQueue(m);
    }

    @Test
    public void numbersCountPerTypeAndModeAndRestartAfterClear() {
        // The calls hand out the next number of their type: two A calls give A1 then A2, while F,
        // G and D each start at 1 on their own.
        assertEquals("A1 A2 F1 F2 G1 D1", CommonTools.getQueueANo() + " " + CommonTools.getQueueANo() + " " + CommonTools.getQueueFNo()
                + " " + CommonTools.getQueueFNo() + " " + CommonTools.getQueueGNo() + " " + CommonTools.getQueueDNo());
        // subQueueANo steps the A counter back, so the next A is A2 again.
        CommonTools.subQueueANo();
        assertEquals("A2", CommonTools.getQueueANo());
        GlobalAppConfig g = SassApplication.getInstance().getGlobalAppConfig();
        g.setAppMode(10001);
        // Under mode 10001 the A count starts again at A1, apart from the count kept in mode
        // 10000.
        assertEquals("A1", CommonTools.getQueueANo());
        g.setAppMode(10000);
        // Back in mode 10000 the batch number reads 00000 before a clear; after clearAllData it
        // reads 00001, and A, F and G restart at 1.
        assertEquals("00000", CommonTools.getBatchNo());
        assertTrue(db.clearAllData());
        assertEquals("00001 A1 F1 G1", CommonTools.getBatchNo() + " " + CommonTools.getQueueANo() + " " + CommonTools.getQueueFNo()
                + " " + CommonTools.getQueueGNo());
    }

    @Test
    public void overtimePurgeKeepsYesterdaysNumbers() throws Exception {
        long now = System.currentTimeMillis();
        add("A1", now - 5 * DAY);
        add("A7", now - DAY);
        // The stored date is set three days back, so it differs from today at the next login; A1
        // is five days old and A7 one day old.
        SPUtils.writeStringToSP("date", new SimpleDateFormat("yyyyMMdd").format(new Date(now - 3 * DAY)));
        assertTrue(AppHarness.login("10001", "123456", "demo-secret", false) instanceof MainActivity);
        // The purge finishes after login returns, so the test polls until A1 is gone and then
        // checks that A7 is kept.
        await(() -> DataSupport.where("queuingNo = ?", "A1").count(QueueModel.class) == 0);
        assertEquals(1, DataSupport.where("queuingNo = ?", "A7").count(QueueModel.class));
    }
}
