/*
 * Carries out the queue operations of IQueueOperate for stand-alone cashier mode, storing records
 * through DBUtils instead of a server. Taking a number fills the default model with a generated
 * number, item ID and table-type name, inserts it, tells the callback, then asks the VIP reserve
 * manager how many reserve numbers to add. Going to dinner, dismissing and rearranging write
 * status "5", "4" or "2" and report codes 1001, 1002 or 1003 only when the update returns 1.
 */
package com.welvemex.sass.model.helper;

import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.DBUtils;

import java.util.List;

/**
 * 单机收银运营管理类
 */

public class QueueLocalOperateManager extends IQueueOperate {
    @Override
    public void processTakeQueueNo(String type, String personNumber, String phoneNumber) {
        // The default model from DBUtils is the template for the new record.
        QueueModel queueModel = DBUtils.getInstance().getDefQueueModel();
        String queueNo = getQueueNo(type);
        queueModel.setTableType(type);
        queueModel.setQueuingNo(queueNo);
        // An empty person count keeps the template's values.
        if (!personNumber.equals("")) {
            queueModel.setPersonCount(personNumber);
            queueModel.setDinningNum(personNumber);
        }
        queueModel.setUserMobile(phoneNumber);
        // The item ID joins date, batch number, the item counter and the number with the type text
        // removed. For example, type "A" and number "A012" give the suffix "012".
        queueModel.setItemID(CommonTools.getDate()+CommonTools.getBatchNo()+getQueueItem(type, false)+queueNo.replace(type,""));
        queueModel.setTableTypeName(getTableName(type));
        // The callback and reserve generation happen only after the insert succeeds.
        if (DBUtils.getInstance().addToQueue(queueModel)) {
            if (mQueueOperateResultCallback != null) {
                mQueueOperateResultCallback.onTakeQueueNoFinished(queueModel);
            }
            checkAutoGenerateQueueNoCondition(queueModel);
        }
    }

    /**
     * Creates autoNum reserve numbers with isCheck false, so they never start another check; zero
     * or a negative count creates none.
     */
    @Override
    public void checkAutoGenerateQueueNoCondition(QueueModel queueModel) {
        String type = queueModel.getTableType();
        int autoNum = getVipReserveCheckManager().getAutoVipNum(queueModel);
        for (int i = 0; i < autoNum; i++) {
            autoGenerateReverveQueueNo(type, false);
        }
    }

    /**
     * With isCheck true, the new reserve runs the count check once more, which can add reserves
     * that do not check again.
     */
    @Override
    public void generateVipReserveNumber(String type) {
        autoGenerateReverveQueueNo(type, true);
    }

    @Override
    public void operateGoDinning(QueueModel queueModel) {
        if(DBUtils.getInstance().updateToQueue(queueModel, "5")==1 && mQueueOperateResultCallback!=null){
            mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel, 1001);
        }
    }

    @Override
    public void operateDismissQueueNo(QueueModel queueModel) {
        if(DBUtils.getInstance().updateToQueue(queueModel, "4")==1 && mQueueOperateResultCallback!=null){
            mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel, 1002);
        }
    }

    @Override
    public void operateRearrangeQueueNo(QueueModel queueModel) {
        if(DBUtils.getInstance().updateToQueue(queueModel, "2")==1 && mQueueOperateResultCallback!=null){
            mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel, 1003);
        }
    }

    /**
     * Turns a reserve into a VIP number with state 2 and saves it on the model directly. The
     * callback fires whether or not the save worked.
     */
    @Override
    public void operateInvokeQueueNo(QueueModel queueModel, String phoneNumber) {
        queueModel.setGetVipNoState(2);
        queueModel.setActionTime("0");
        queueModel.setIsVip("1");
        queueModel.setUserMobile(phoneNumber);
        queueModel.setGetNumTime(System.currentTimeMillis()+"");
        queueModel.save();
        if (mQueueOperateResultCallback != null) {
            mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel, 1004);
        }
    }

    @Override
    public void onPrintNote(QueueModel queueModel, int position) {
        if(mQueueOperateResultCallback != null){
            mQueueOperateResultCallback.onPrintNoteFinished(queueModel);
        }
    }

    @Override
    public void receivePushMessage(String message) {

    }

    @Override
    public void onModifyUserInfo(QueueModel queueModel, String personNumber, String phoneNumber) {
        if (DBUtils.getInstance().addPhoneToQueue(queueModel, personNumber, phoneNumber)) {
            if (mQueueOperateResultCallback != null) {
                mQueueOperateResultCallback.onModifyUserInfoFinished(queueModel);
            }
        }
    }

    /**
     * Walks the list in order and stops at the first model whose state is not 1, so only the
     * leading run of reserves is released with status "4". For example, states 1,1,0,1 release the
     * first two. The callback fires once if any update returned 1.
     */
    @Override
    public void autoReleaseReserveQueueNo(List<QueueModel> modelLst) {
        boolean result = false;
        for (QueueModel queueModel : modelLst) {
            if (queueModel.getGetVipNoState() != 1) break;
            int queueResult = DBUtils.getInstance().updateToQueue(queueModel, "4");
            if(queueResult ==1){
                result = true;
            }
        }
        if(result && mQueueOperateResultCallback!=null){
            mQueueOperateResultCallback.onAsyncQueueInfoFinished();
        }

    }
    /**
     * Reserve numbers get state 1 and no phone or person count, and the item counter is taken with
     * the reserve flag set.
     */
    private void autoGenerateReverveQueueNo(String type , boolean isCheck){
        QueueModel queueModel = DBUtils.getInstance().getDefQueueModel();
        String queueNo = getQueueNo(type);
        queueModel.setTableType(type);
        queueModel.setQueuingNo(queueNo);
        queueModel.setGetVipNoState(1);
        queueModel.setItemID(CommonTools.getDate()+CommonTools.getBatchNo()+getQueueItem(type, true)+queueNo.replace(type,""));
        queueModel.setTableTypeName(getTableName(type));

        if (DBUtils.getInstance().addToQueue(queueModel)) {
            if (mQueueOperateResultCallback != null) {
                mQueueOperateResultCallback.onAutoGenerateQueueNoFinished(queueModel);
            }
            if(isCheck){
                checkAutoGenerateQueueNoCondition(queueModel);
            }
        }
    }
}
