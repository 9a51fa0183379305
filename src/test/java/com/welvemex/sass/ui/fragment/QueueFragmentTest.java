/*
 * Drives the main screen's queue lists through MainScreenTest helpers, in stand-alone mode with
 * main(false) and online mode with main(true). Rows are found by table letter and queue number,
 * "H" pages to history, and taps on a row call, seat, pass, re-queue, assign a reserve or open the
 * customer dialog. Online tests compare the harness server's copy via serverQueue. Its entries
 * read number, state, phone, party size, and a field that is 0 for ordinary takes, 1 for
 * unassigned reserves and 2 once a reserve is assigned. The server starts and stops around each
 * test.
 */
package com.welvemex.sass.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.welvemex.sass.AppHarness;
import com.welvemex.sass.R;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.callback.event.main.UpdateMainTitleEvent;
import com.welvemex.sass.callback.event.main.UpdateWaitingTimeEvent;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.SassModel;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.dialog.CheckVipDialog;
import com.welvemex.sass.util.DBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.welvemex.sass.AppHarness.awaitEquals;
import static com.welvemex.sass.AppHarness.click;
import static com.welvemex.sass.ui.activity.MainScreenTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/** Waiting list and history rows (call, seat, pass, re-queue, reserve numbers, customer edit) in both modes. */
@RunWith(RobolectricTestRunner.class)
public class QueueFragmentTest {
    @Before
    public void setUp() throws Exception { AppHarness.startServer(); }

    @After
    public void tearDown() throws Exception { AppHarness.stopServer(); }

    @Test
    public void callSeatPassThenHistorySeatAndRequeue() throws Exception {
        MainActivity m = main(false);
        // Party sizes 2, 1 and 2 on the small table give A1, A2 and A3.
        take(m, "2", null, R.id.cb_bottom_small);
        take(m, "1", null, R.id.cb_bottom_small);
        take(m, "2", null, R.id.cb_bottom_small);
        assertEquals("A3取号成功", toast());
        // Backdating A1's take time by 125 seconds and posting the waiting-time event makes the
        // row show two whole minutes.
        models(m, "A").get(0).setGetNumTime(String.valueOf(System.currentTimeMillis() - 125000));
        EventBus.getDefault().post(new UpdateWaitingTimeEvent());
        assertEquals("已等2分钟", text(row(m, "A", "A1", R.id.root_item), R.id.tv_waiting_time));
        click(row(m, "A", "A1", R.id.rel_callnum));
        assertEquals("1", text(row(m, "A", "A1", R.id.root_item), R.id.tv_callnum_count));
        click(row(m, "A", "A1", R.id.rel_dinning));
        click(row(m, "A", "A2", R.id.rel_overnum));
        // Seating A1 and passing A2 take both off the waiting list.
        assertEquals(asList("A3"), numbers(m, "A"));
        page(m, "H");
        // History lists the latest action first.
        assertEquals(asList("A2", "A1"), numbers(m, "H"));
        assertEquals("已过号", text(row(m, "H", "A2", R.id.item_queueh_list), R.id.tv_waiting_time));
        assertEquals("已就餐", text(row(m, "H", "A1", R.id.item_queueh_list), R.id.tv_waiting_time));
        // A passed number can still be seated from history, which changes its state.
        click(row(m, "H", "A2", R.id.rel_dinning));
        assertEquals("已就餐", text(row(m, "H", "A2", R.id.item_queueh_list), R.id.tv_waiting_time));
        // Re-queuing A1 removes it from history and puts it back in the waiting list ahead of A3,
        // in number order.
        click(row(m, "H", "A1", R.id.rel_requeue));
        assertEquals(asList("A2"), numbers(m, "H"));
        page(m, "A");
        assertEquals(asList("A1", "A3"), numbers(m, "A"));
    }

    @Test
    public void onlineTakeAndSeatAreSyncedToServer() throws Exception {
        MainActivity m = main(true);
        take(m, "2", "13800000009", R.id.cb_bottom_small);
        take(m, "3", null, R.id.cb_bottom_middle);
        // The middle table uses letter B, and a take without a phone leaves the phone field empty.
        awaitEquals(asList("A1:WAITING:13800000009:2:0"), () -> serverQueue("A"));
        awaitEquals(asList("B1:WAITING::3:0"), () -> serverQueue("B"));
        click(row(m, "A", "A1", R.id.rel_dinning));
        awaitEquals(asList("A1:DINING:13800000009:2:0"), () -> serverQueue("A"));
    }

    @Test
    public void pushedNumberShowsAndRemoteTakeGetsServerNumber() throws Exception {
        MainActivity m = main(true);
        AppHarness.settle(500);
        // A second client ID logs in to get its own token, so the pushed add comes from another
        // device.
        String other = server("/shop/accessToken", "", "{shopID:'10001',shopSecret:'demo-secret',password:'123456',clientID:'tablet-2'}")
                .getAsJsonObject("data").get("accessToken").getAsString();
        server("/queue/update", other, "{actionType:'ACTION_ADD',tableType:'A',user:{person:'1',userPhone:'13900000000'}}");
        // The pushed add appears here as A1 with one person.
        awaitEquals(asList("A1"), () -> numbers(m, "A"));
        assertEquals("1人", text(row(m, "A", "A1", R.id.root_item), R.id.tv_num));
        // With remote taking on, the number comes from the server, which continues after the
        // pushed A1.
        cfg().setRemoteTakeNoSwitch(true);
        take(m, "2", null, R.id.cb_bottom_small);
        awaitEquals("A2取号成功", () -> toast());
        awaitEquals(asList("A1", "A2"), () -> numbers(m, "A"));
        keys(m, "2");
        // Plain performClick calls run the take and the pass back to back, so the pass is made
        // while the take's reply is pending; both end up applied.
        m.findViewById(R.id.cb_bottom_small).performClick();
        row(m, "A", "A1", R.id.rel_overnum).performClick(); // before the take's reply
        awaitEquals("A3取号成功", () -> toast());
        awaitEquals(asList("A2", "A3"), () -> numbers(m, "A"));
        awaitEquals(asList("A1:PASS:13900000000:1:0", "A2:WAITING::2:0", "A3:WAITING::2:0"), () -> serverQueue("A"));
    }

    @Test
    public void loopReservesFollowEveryFourthNumberAndAreReleasedAtTheHead() throws Exception {
        MainActivity m = main(false);
        // The master and automatic reserve switches are on, so reserves are added as numbers are
        // taken.
        cfg().getVipJumpNoConfig().setMasterSwitch(true);
        cfg().getVipJumpNoConfig().setAutoJumpSwitch(true);
        for (int i = 0; i < 5; i++) take(m, "1", null, R.id.cb_bottom_small);
        // Five takes produce seven numbers; A6 is an untaken reserve that counts the five numbers
        // before it as waiting.
        assertEquals(asList("A1", "A2", "A3", "A4", "A5", "A6", "A7"), numbers(m, "A"));
        assertEquals("未取", text(row(m, "A", "A6", R.id.root_item), R.id.tv_num));
        assertEquals("前方5桌等待", text(row(m, "A", "A6", R.id.root_item), R.id.tv_waiting_time));
        for (String no : new String[]{"A1", "A2", "A3"}) click(row(m, "A", no, R.id.rel_dinning));
        assertEquals(asList("A4", "A5", "A6", "A7"), numbers(m, "A"));
        click(row(m, "A", "A4", R.id.rel_overnum));
        // Passing A4 brings A5 and A6 to the head, where they leave the waiting list, so only A7
        // remains and A6 is in history as passed.
        assertEquals(asList("A7"), numbers(m, "A"));
        page(m, "H");
        assertEquals("已过号", text(row(m, "H", "A6", R.id.item_queueh_list), R.id.tv_waiting_time));
    }

    /** Fixed reserve ranges on and table A's counter at 6: one take gives A7 and the reserves A8 to A10. */
    static void takeBeforeFixedReserves(MainActivity m) {
        cfg().getVipJumpNoConfig().setMasterSwitch(true);
        cfg().getVipJumpNoConfig().setFixNoJumpSwitch(true);
        // Table A's counter is saved at 6, so the next take reads it and numbers from 7.
        SassModel counters = DBUtils.getInstance().initSassModel();
        counters.setQueueANo(6);
        counters.save();
        take(m, "2", null, R.id.cb_bottom_small);
    }

    @Test
    public void fixedRangeReservesAreAssignedOnlyWithMemberPrivilege() throws Exception {
        MainActivity m = main(true);
        takeBeforeFixedReserves(m);
        awaitEquals(asList("A7", "A8", "A9", "A10"), () -> numbers(m, "A"));
        // The three reserves carry no phone or size, and they carry the trailing 1 of an
        // unassigned reserve.
        awaitEquals(asList("A7:WAITING::2:0", "A8:WAITING:::1", "A9:WAITING:::1", "A10:WAITING:::1"), () -> serverQueue("A"));
        click(row(m, "A", "A8", R.id.rel_takeno));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_mobile)).setText("13800000002");
        click(d.findViewById(R.id.bt_ok));
        // A phone without a jump-queue privilege gets the error inside the dialog, which stays
        // open for another try.
        awaitEquals("没有可用的插队权益", () -> dialogText(R.id.tv_errmsg));
        ((EditText) d.findViewById(R.id.edit_mobile)).setText("13800000001");
        click(d.findViewById(R.id.bt_ok));
        AppHarness.await(() -> !d.isShowing());
        // Index 1 of table A's models is A8; it is marked VIP once the privileged phone is
        // accepted, and the server shows its phone, size 1 and state 2.
        awaitEquals("1", () -> models(m, "A").get(1).getIsVip());
        awaitEquals(asList("A7:WAITING::2:0", "A8:WAITING:13800000001:1:2", "A9:WAITING:::1", "A10:WAITING:::1"), () -> serverQueue("A"));
    }

    @Test
    public void standAloneReserveIsAssignedWithoutPrivilegeDialog() throws Exception {
        MainActivity m = main(false);
        takeBeforeFixedReserves(m);
        click(row(m, "A", "A8", R.id.rel_takeno));
        // Stand-alone assignment skips the privilege check dialog and stores A8 as VIP with state
        // 2 directly.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckVipDialog);
        QueueModel a8 = DataSupport.where("queuingNo = ?", "A8").findFirst(QueueModel.class);
        assertEquals("1 2", a8.getIsVip() + " " + a8.getGetVipNoState());
    }

    @Test
    public void vipViewShowsOnlyReservesAndAddsOneOnlyWhenSomeoneWaits() throws Exception {
        MainActivity m = main(false);
        cfg().getVipJumpNoConfig().setMasterSwitch(true);
        EventBus.getDefault().post(new UpdateMainTitleEvent());
        assertTrue(m.findViewById(R.id.rel_vip).isShown());
        // The add-reserve button is found next to table A's list, under the same parent view.
        View addVip = ((View) list(m, "A").getParent()).findViewById(R.id.rel_add_vip);
        click(m.findViewById(R.id.chk_vip));
        assertTrue(addVip.isShown());
        click(addVip);
        // Adding a reserve with nobody waiting is refused, and taking a number is refused while
        // the VIP view is on.
        assertEquals("当前无需排队，不需要添加预留号码", toast());
        take(m, "1", null, R.id.cb_bottom_small);
        assertEquals("请先切换到 非VIP 界面", toast());
        click(m.findViewById(R.id.chk_vip));
        take(m, "1", null, R.id.cb_bottom_small);
        click(m.findViewById(R.id.chk_vip));
        // The VIP view hides ordinary numbers, so A1 is not listed there.
        assertEquals(asList(), numbers(m, "A"));
        click(addVip);
        // With A1 waiting, add gives the reserve A2, shown as not taken.
        assertEquals(asList("A2"), numbers(m, "A"));
        assertEquals("未取", text(row(m, "A", "A2", R.id.root_item), R.id.tv_num));
        cfg().getVipJumpNoConfig().setMasterSwitch(false);
        EventBus.getDefault().post(new UpdateMainTitleEvent());
        // Turning the master switch off leaves the VIP view and shows ordinary and reserve numbers
        // together.
        assertFalse(cfg().isVipSate() || m.findViewById(R.id.rel_vip).isShown());
        assertEquals(asList("A1", "A2"), numbers(m, "A"));
    }

    @Test
    public void customerEditKeepsSizeInTypeRangeAndNeedsValidPhone() throws Exception {
        MainActivity m = main(false);
        take(m, "2", null, R.id.cb_bottom_small);
        click(row(m, "A", "A1", R.id.tv_queueno));
        Dialog d = ShadowDialog.getLatestDialog();
        // Incrementing from 2 on the small table leaves 2, and two decrements stop at 1, so the
        // size stays within the table type's range.
        click(d.findViewById(R.id.iv_num_inc));
        assertEquals("2", dialogText(R.id.tv_dinning_num));
        click(d.findViewById(R.id.iv_num_dec));
        click(d.findViewById(R.id.iv_num_dec));
        assertEquals("1", dialogText(R.id.tv_dinning_num));
        ((EditText) d.findViewById(R.id.edit_phone)).setText("2380000000");
        // A ten-digit number starting with 2 is rejected with a toast; the eleven-digit one below
        // is saved along with the new size.
        click(d.findViewById(R.id.btn_ok));
        assertEquals("请输入有效的手机号", toast());
        ((EditText) d.findViewById(R.id.edit_phone)).setText("13800000003");
        click(d.findViewById(R.id.btn_ok));
        assertFalse(d.isShowing());
        assertEquals("1人", text(row(m, "A", "A1", R.id.root_item), R.id.tv_num));
        QueueModel a1 = DataSupport.where("queuingNo = ?", "A1").findFirst(QueueModel.class);
        assertEquals("1 13800000003", a1.getDinningNum() + " " + a1.getUserMobile());
    }

    @Test
    public void userDefinedTypeReserveCanBeAssignedAndEdited() throws Exception {
        main(false);
        LoginEntity shop = SassApplication.getInstance().getSassEntity();
        // Turning on the user-defined table type, with a name and a maximum of 6, changes the main
        // screen, so it is reopened to rebuild with it.
        shop.setIsActiveTableType_userDefined(1);
        shop.setTableTypeName_userDefined("Any table");
        shop.setTableTypeNameMaxNumber_userDefined(6);
        MainActivity m = reopen();
        // With the user-defined type active, the F and G table buttons are hidden.
        assertEquals(View.GONE, m.findViewById(R.id.cb_bottom_f).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.cb_bottom_g).getVisibility());
        cfg().getVipJumpNoConfig().setMasterSwitch(true);
        cfg().getVipJumpNoConfig().setFixNoJumpSwitch(true);
        SassModel counters = DBUtils.getInstance().initSassModel();
        counters.setQueueUserDefinedNo(6);
        counters.save();
        take(m, "3", null, R.id.cb_bottom_customer);
        // The user-defined type numbers under letter E: the take gives E7 with three people and
        // the reserves E8 to E10.
        assertEquals(asList("E7", "E8", "E9", "E10"), numbers(m, "E"));
        assertEquals("3人", text(row(m, "E", "E7", R.id.root_item), R.id.tv_num));
        click(row(m, "E", "E8", R.id.rel_takeno));
        click(row(m, "E", "E8", R.id.tv_queueno));
        // After E8 is assigned, its customer dialog opens at size 1, and saving shows 1 person on
        // the row.
        assertEquals("1", dialogText(R.id.tv_dinning_num));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals("1人", text(row(m, "E", "E8", R.id.root_item), R.id.tv_num));
    }
}
