/*
 * Works out how many queue numbers to hold back for VIP customers right after a given ticket,
 * using the app's VIP jump config. getAutoVipNum strips the ticket's prefix to get its number,
 * then, only when the master switch is on, uses fixed ranges from the database if that switch is
 * set, or else the repeating interval and reserve cycle if that one is set; otherwise it returns
 * 0. The cycle is shifted by the number of jumps already stored for the ticket's table type.
 */
package com.welvemex.sass.model.helper;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.FixQueueJumpModel;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.SassModel;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.QueueJumpCompatator;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 用途：VIP预订检测管理
 * <p>
 */
public class VipReserveCheckManager {

    private GlobalAppConfig getGlobalAppConfig(){
        return SassApplication.getInstance().getGlobalAppConfig();
    }
    /**
     * 获取自动vip预留数
     *
     * @param checkModel
     * @return
     */
    public int getAutoVipNum(QueueModel checkModel) {
        // Queue numbers carry a one-character prefix, e.g. "A12" gives 12; anything after the
        // first character that is not an integer throws NumberFormatException.
        int queueNo = Integer.parseInt(checkModel.getQueuingNo().substring(1));
        int num = 0;
        if (getGlobalAppConfig().getVipJumpNoConfig().isMasterSwitch()) {
            if (getGlobalAppConfig().getVipJumpNoConfig().isFixNoJumpSwitch()) {//固定号码预留
                num = getFixNum(queueNo);
            } else if (getGlobalAppConfig().getVipJumpNoConfig().isAutoJumpSwitch()) {//循环VIP预留
                num = getLoopNum(queueNo, checkModel);
            }
        }
        return num;
    }

    /**
     * 固定插入模式
     * @param queueNo
     * @return
     */
    private int getFixNum(int queueNo) {
        int num = 0;
        List<FixQueueJumpModel> mQueueJumpModels = DBUtils.getInstance().getAllQueueJumpModels();
        // Sorting first means that when ranges overlap, the comparator's order decides which range
        // is matched.
        Collections.sort(mQueueJumpModels, new QueueJumpCompatator());
        if (getGlobalAppConfig().getVipJumpNoConfig().isFixNoJumpSwitch()) {
            for (FixQueueJumpModel mod : mQueueJumpModels) {
                // The first range holding the next number wins; e.g. range 10–12 with queueNo 9
                // gives 12 - 9 = 3 reserved, while queueNo 12 matches nothing and gives 0.
                if (queueNo + 1 >= mod.getNode1() && queueNo + 1 <= mod.getNode2()) {
                    num = mod.getNode2()  - queueNo;
                    return num;
                }
            }

        }
        return num;
    }

    /**
     * 循环VIP预留模式
     * @param queueNo
     * @param model
     * @return
     */
    private int getLoopNum(int queueNo, QueueModel model) {
        int num = 0;
        int reserveNum = getGlobalAppConfig().getVipJumpNoConfig().getReverationNo();//预留的号码数
        int intervalNum = getGlobalAppConfig().getVipJumpNoConfig().getIntervalNo();
        if (getGlobalAppConfig().getVipJumpNoConfig().isAutoJumpSwitch()) {
            // Gives the position inside a cycle of intervalNum normal numbers followed by
            // reserveNum VIP numbers; e.g. interval 5, reserve 2, no jumps: queueNo 5 gives 0 so 2
            // are reserved, 6 gives 1 so 1 is reserved, 4 gives -1 so none.
            int reverveCheck = ((queueNo - getJumpNum(model)) % (intervalNum + reserveNum)) - intervalNum;
            System.out.println(reverveCheck + "  " + queueNo + "  " + getJumpNum(model) + "  " + intervalNum + "  " + reserveNum);
            if (reverveCheck >= 0)
                num = reserveNum - reverveCheck;
        }
        return num;
    }

    /**
     * 插队数
     * @param model
     * @return
     */
    private int getJumpNum(QueueModel model) {
        int num = 0;
        SassModel sassModel = DBUtils.getInstance().initSassModel();
        // The jump counter is chosen by table type; a type outside A–G leaves it at 0.
        switch (model.getTableType()) {
            case "A":
                num = sassModel.getJumpANo();
                break;
            case "B":
                num = sassModel.getJumpBNo();
                break;
            case "C":
                num = sassModel.getJumpCNo();
                break;
            case "D":
                num = sassModel.getJumpDNo();
                break;
            case "E":
                num = sassModel.getJumpENo();
                break;
            case "F":
                num = sassModel.getJumpFNo();
                break;
            case "G":
                num = sassModel.getJumpGNo();
                break;
        }
        return num;
    }
}
