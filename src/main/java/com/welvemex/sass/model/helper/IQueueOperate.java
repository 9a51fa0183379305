/*
 * Base class for queue operations. Subclasses implement taking, seating, dismissing, printing and
 * push handling, while this class supplies shared lookups and the concrete number-calling routine.
 * The table-type helpers map the letters A to G to per-type entity settings, CommonTools counters
 * and fixed item codes, and return null for any other letter. operateCallQueueNo increments a
 * number's call count, saves it and queues audio through the engine chosen by the checked
 * VoiceTmpModel. It then pauses prompt playback, reports the called number to the socket manager
 * and notifies the callback.
 */
package com.welvemex.sass.model.helper;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.callback.QueueOperateResultCallback;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.model.entity.VoiceEntity;
import com.welvemex.sass.model.entity.VoiceItemEntity;
import com.welvemex.sass.model.http.trans.SocketTransManger;
import com.welvemex.sass.model.voice.CusVoiceQueue;
import com.welvemex.sass.model.voice.VoicePool;
import com.welvemex.sass.model.voice.VoiceQueue;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.DBUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.litepal.crud.DataSupport;

public abstract class IQueueOperate {

    //代取号开关是否开启
    protected boolean isRemoteSwitch() {
        return getGlobalAppConfig().isRemoteTakeNoSwitch();
    }

    //检查是否满足自动生成排队号码条件
    public abstract void checkAutoGenerateQueueNoCondition(QueueModel queueModel);

    //处理取号
    public abstract void processTakeQueueNo(String tableType, String userName, String tel);

    //对排队号进行安排座位
    public abstract void operateRearrangeQueueNo(QueueModel queueModel);

    //进店就餐
    public abstract void operateGoDinning(QueueModel queueModel);

    //叫号操作
    public abstract void operateInvokeQueueNo(QueueModel queueModel, String tableNo);

    //自动生成vip预留号
    public abstract void generateVipReserveNumber(String type);


    //处理推送消息
    public abstract void receivePushMessage(String message);

    //修改排队用户信息
    public abstract void onModifyUserInfo(QueueModel queueModel, String contact, String tel);

    //解锁预留号
    public abstract void autoReleaseReserveQueueNo(List<QueueModel> queueModels);

    //解除排队号操作
    public abstract void operateDismissQueueNo(QueueModel queueModel);

    //打印取号单
    public abstract void onPrintNote(QueueModel queueModel, int type);

    /**
     * Set through setQueueOperateResultCallback and may stay null, which is why operateCallQueueNo
     * checks it before use.
     */
    QueueOperateResultCallback mQueueOperateResultCallback;

    public void setQueueOperateResultCallback(QueueOperateResultCallback queueOperateResultCallback) {
        mQueueOperateResultCallback = queueOperateResultCallback;
    }

    private VipReserveCheckManager mVipReserveCheckManager;

    /**
     * Created on first request and reused for the life of this object.
     */
    public VipReserveCheckManager getVipReserveCheckManager() {
        if (mVipReserveCheckManager == null) {
            mVipReserveCheckManager = new VipReserveCheckManager();
        }
        return mVipReserveCheckManager;
    }

    protected GlobalAppConfig getGlobalAppConfig() {
        return SassApplication.getInstance().getGlobalAppConfig();
    }

    /**
     * Minimum party size per table type as text. E always gives "1"; the others turn the entity
     * value into a string by concatenation. Any other letter returns null, and a null tableType
     * throws, as any switch on a null String does.
     */
    public String getPersonCount(String tableType) {
        String terminalPersonMin = null;
        switch (tableType) {
            case "A":
                terminalPersonMin = "" + SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_A();
                break;
            case "B":
                terminalPersonMin = "" + SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_B();

                break;
            case "C":
                terminalPersonMin = "" + SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_C();

                break;
            case "D":
                terminalPersonMin = "" + SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_D();

                break;
            case "E":
                terminalPersonMin = "1";
                break;
            case "F":
                terminalPersonMin = "" + SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_F();
                break;
            case "G":
                terminalPersonMin = "" + SassApplication.getInstance().getSassEntity().getTableTypeStartNumberPeople_G();
                break;

        }
        return terminalPersonMin;
    }

    /**
     * Display name per table type; E reads the user-defined name field, and an unknown letter
     * gives null.
     */
    protected String getTableName(String tableType) {
        String terminalTableName = null;
        switch (tableType) {
            case "A":
                terminalTableName = SassApplication.getInstance().getSassEntity().getTableTypeName_A();

                break;
            case "B":
                terminalTableName = SassApplication.getInstance().getSassEntity().getTableTypeName_B();

                break;
            case "C":
                terminalTableName = SassApplication.getInstance().getSassEntity().getTableTypeName_C();

                break;
            case "D":
                terminalTableName = SassApplication.getInstance().getSassEntity().getTableTypeName_D();

                break;
            case "E":
                terminalTableName = SassApplication.getInstance().getSassEntity().getTableTypeName_userDefined();

                break;
            case "F":
                terminalTableName = SassApplication.getInstance().getSassEntity().getTableTypeName_F();

                break;
            case "G":
                terminalTableName = SassApplication.getInstance().getSassEntity().getTableTypeName_G();

                break;
        }

        return terminalTableName;
    }

    /**
     * Each table type reads its own CommonTools getter; an unknown letter gives null.
     */
    protected String getQueueNo(String tableType) {
        String queueNo = null;
        switch (tableType) {
            case "A":
                queueNo = CommonTools.getQueueANo();

                break;
            case "B":
                queueNo = CommonTools.getQueueBNo();

                break;
            case "C":
                queueNo = CommonTools.getQueueCNo();

                break;
            case "D":
                queueNo = CommonTools.getQueueDNo();

                break;
            case "E":
                queueNo = CommonTools.getQueueENo();

                break;
            case "F":
                queueNo = CommonTools.getQueueFNo();

                break;
            case "G":
                queueNo = CommonTools.getQueueGNo();

                break;
        }

        return queueNo;
    }

    /**
     * The code is the type's position times ten, plus one for VIP: A gives "10" or "11", and G
     * gives "70" or "71".
     */
    protected String getQueueItem(String tableType, boolean isVip) {
        String queueItem = null;
        switch (tableType) {
            case "A":
                queueItem = !isVip ? "10" : "11";
                break;
            case "B":
                queueItem = !isVip ? "20" : "21";
                break;
            case "C":
                queueItem = !isVip ? "30" : "31";
                break;
            case "D":
                queueItem = !isVip ? "40" : "41";
                break;
            case "E":
                queueItem = !isVip ? "50" : "51";
                break;
            case "F":
                queueItem = !isVip ? "60" : "61";
                break;
            case "G":
                queueItem = !isVip ? "70" : "71";
                break;
        }

        return queueItem;
    }

    /**
     * Calling is refused while either voice queue holds 25 or more calls' worth of entries. Size
     * is divided by the repeat count using integer division, e.g. 50 entries with 2 repeats gives
     * 25 and returns early, while 49 gives 24 and proceeds.
     */
    public void operateCallQueueNo(QueueModel queueModel) {
        if (VoiceQueue.getInstance().getVoiceSize() / getGlobalAppConfig().getVoiceConfig().getRepeatNo() >= 25
                || CusVoiceQueue.getInstance().getVoiceSize() / getGlobalAppConfig().getVoiceConfig().getRepeatNo() >= 25) {
            return;
        }
        // The call count is stored as a string, so it is parsed, incremented and written back,
        // e.g. "2" becomes "3". Audio and notification follow only when updateToQueue returns 1.
        queueModel.setJiaohaoNum((Integer.parseInt(queueModel.getJiaohaoNum()) + 1) + "");
        int res = DBUtils.getInstance().updateToQueue(queueModel);
        if (res == 1) {
            // The first checked voice template picks the engine: types 0 and 1 use VoiceQueue, 2
            // uses the custom clips and 3 uses text-to-speech. Any other type queues nothing but
            // still runs the steps after the switch.
            VoiceTmpModel tmp = DataSupport.where("isChecked = ?", "1").findFirst(VoiceTmpModel.class);

            switch (tmp.getTmpType()) {
                case 0:
                case 1:
                        // Each repeat queues the lower-cased table type, the queuing number minus
                        // its first character and a closing item that is "end" for type 0 and
                        // empty for type 1; e.g. "A012" yields "a" and "012". In this method the
                        // third argument is 0 for the type, 1 for the number and 2 for an extra
                        // clip.
                        for (int i = 0; i < getGlobalAppConfig().getVoiceConfig().getRepeatNo(); i++) {
                            VoiceQueue.getInstance()
                                    .addVoice(new VoiceEntity(
                                            new VoiceItemEntity(i, queueModel.getTableType().toLowerCase(), 0)
                                            , new VoiceItemEntity(i, queueModel.getQueuingNo().substring(1), 1)
                                            , new VoiceItemEntity(i, tmp.getTmpType() == 0 ? "end" : "", 2)
                                    )
                            );
                        }
                    VoiceQueue.getInstance().playVoice();
                    break;
                case 2: //custom
                    for(int i = 0;i < getGlobalAppConfig().getVoiceConfig().getRepeatNo();i++) {
                        // Custom calls add the template's part1 before and part2 after the same
                        // type and number items, with null turned into an empty string.
                        CusVoiceQueue.getInstance().addVoice(
                                new VoiceEntity(new VoiceItemEntity(i, tmp.getPart1() == null ? "" : tmp.getPart1(), 2)
                                        , new VoiceItemEntity(i, queueModel.getTableType().toLowerCase(), 0)
                                        , new VoiceItemEntity(i, queueModel.getQueuingNo().substring(1), 1)
                                        , new VoiceItemEntity(i, tmp.getPart2() == null ? "" : tmp.getPart2(), 2))
                        );
                    }
                    CusVoiceQueue.getInstance().playVoice();
                    break;
                case 3: //tts
                    for(int i = 0;i < getGlobalAppConfig().getVoiceConfig().getRepeatNo();i++) {
                        // Each repeat plays one string: part1, a comma, the queuing number and
                        // part2.
                        VoicePool.getInstance().play(tmp.getPart1() + "," + queueModel.getQueuingNo().replace(queueModel.getTableType(), queueModel.getTableType()).replace("V", "V") + tmp.getPart2());
                    }
                    break;
            }
            // These steps run after any template type, once the update returned 1. The callback
            // receives the model together with the value 1000.
            VoicePromptManager.getInstance().pause();
            SocketTransManger.getInstance().addCurrentCalledNo(queueModel.getTableTypeName(), queueModel.getQueuingNo());
            Logger.w("mQueueOperateResultCallback = " + mQueueOperateResultCallback);
            if (mQueueOperateResultCallback != null)
                mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel, 1000);

        }
    }
}
