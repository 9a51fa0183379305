/*
 * Runs restaurant queue-number operations (taking a number, reserved numbers, seating, passing,
 * re-waiting, reinstating, editing user info) either against the server or in the local database,
 * depending on isRemoteSwitch(). In the remote path QueueOperating posts the action and model,
 * handlerRemoteData saves every returned record locally marked "1", and notifyUpdate reports the
 * result to mQueueOperateResultCallback. In the local path DBUtils is written first, the record is
 * marked "0" by addAsyncLabel, the callback fires, and QueueSync uploads it; when that upload
 * completes, processQueueAsync uploads the batch DBUtils returns from getSyncQueueLst. Push
 * payloads go through handlerRemoteData and are then confirmed with pushConfirmQueue. The
 * printQueueNo field, set from server responses, decides whether notifyUpdate prints a ticket.
 */
package com.welvemex.sass.model.helper;

import android.text.TextUtils;
import android.util.Log;

import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.model.newentity.QueueConfirmEntity;
import com.welvemex.sass.model.newentity.QueueWrapperEntity;
import com.welvemex.sass.model.newentity.datawarpper.DataTransform;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.DBUtils;
import com.welvemex.sass.util.LogUtil;
import com.welvemex.sass.util.ToastManager;
import com.welvemex.sass.util.TransformToRequestParam;
import com.welvemex.sass.util.rxwrapper.DefaultObserver;
import com.welvemex.sass.util.rxwrapper.HttpResultCodeFunc;
import com.welvemex.sass.util.rxwrapper.HttpResultFuc;
import com.welvemex.sass.util.rxwrapper.ProgressObserver;
import com.welvemex.sass.util.rxwrapper.RxUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public class QueueOnlineOperaManager extends IQueueOperate {

    private final static String TAG = QueueOnlineOperaManager.class.getSimpleName();

    /**
     * Shared by every request except processQueueAsync, which builds its own NetManagerWrapper.
     */
    private NetManagerWrapper mNetManagerWrapper = new NetManagerWrapper();

    /**
     * Written by each operation but not read here; notifyUpdate is given the action as a parameter
     * instead.
     */
    private String actionType;

    /**
     * Last non-empty queue number a server response carried; notifyUpdate prints only the record
     * whose number equals it.
     */
    private String printQueueNo;

    /**
     * Used only to parse push payloads in receivePushMessage.
     */
    private Gson gson = new Gson();

    @Override
    public void operateCallQueueNo(QueueModel queueModel) {
        super.operateCallQueueNo(queueModel);
        Map<String,String> map = new HashMap<>();
        map.put("tableType", queueModel.getTableType());
        // Drops the first character of the number, e.g. queue type "A" and number "A012" send
        // "012"; an empty number throws here, before any request is made.
        map.put("queueNO", queueModel.getQueuingNo().substring(1));
        // Errors are routed through HttpResultCodeFunc; the reply is left to DefaultObserver.
        mNetManagerWrapper.call(map)
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new DefaultObserver<>());
    }

    @Override
    public void processTakeQueueNo(String queueType, String user_Count, String user_phone) {
        // actionType is one shared field, overwritten by every operation.
        actionType = "ACTION_ADD";
        // In the remote branch the model goes out without a queue number; the number comes back in
        // the server response.
        QueueModel queueModel = DBUtils.getInstance().getDefQueueModel();
        queueModel.setUserMobile(user_phone);
        queueModel.setPersonCount(user_Count);
        queueModel.setTableType(queueType);
        if (isRemoteSwitch()){
            QueueOperating("ACTION_ADD",queueModel);
        }else {

            String queueNo = getQueueNo(queueType);
            queueModel.setTableType(queueType);
            queueModel.setQueuingNo(queueNo);
            // Person count was already set above; only the dining count depends on the value being
            // non-empty.
            if (!TextUtils.isEmpty(user_Count)) {
                queueModel.setPersonCount(user_Count);
                queueModel.setDinningNum(user_Count);
            }

            // Item ID is date, batch number, queue item and the numeric part of the number, e.g.
            // type "A" and "A012" end with "012".
            queueModel.setItemID(CommonTools.getDate() + CommonTools.getBatchNo() + getQueueItem(queueType, false)
                    + queueNo.replace(queueType, ""));
            queueModel.setTableTypeName(getTableName(queueType));
            // The callback and reserve check run only if the insert succeeded, but QueueSync runs
            // either way.
            if (DBUtils.getInstance().addToQueue(queueModel)){
                if (mQueueOperateResultCallback != null) {
                    mQueueOperateResultCallback.onTakeQueueNoFinished(queueModel);
                }
                checkAutoGenerateQueueNoCondition(
                        queueModel);
            }
            QueueSync(queueModel);
        }
    }

    @Override
    public void checkAutoGenerateQueueNoCondition(QueueModel queueModel) {
        final String queueType = queueModel.getTableType();
        // The loop runs autoNum times: for 2, i++ < 2 holds at i = 0 and 1, giving two reserved
        // numbers; zero or less gives none.
        final int autoNum = getVipReserveCheckManager().getAutoVipNum(queueModel);
        int i = 0;
        while (i++ < autoNum) {
            // Passing false keeps each generated reserve from rerunning this check, so it never
            // recurses.
            autoGenerateReverveQueueNo(queueType, false);
        }
    }

    /**
     * Builds a reserved number marked getVipNoState 1 and book "1", with the person count taken
     * from getPersonCount for the type.
     */
    private void autoGenerateReverveQueueNo(String queueType, boolean isHand) {
        QueueModel queueModel = DBUtils.getInstance().getDefQueueModel();
        String queueNo = getQueueNo(queueType);
        queueModel.setTableType(queueType);
        queueModel.setQueuingNo(queueNo);
        queueModel.setPersonCount(getPersonCount(queueType));
        queueModel.setDinningNum(getPersonCount(queueType));
        queueModel.setGetVipNoState(1);
        queueModel.setItemID(CommonTools.getDate() + CommonTools.getBatchNo() + getQueueItem(queueType, true)
                + queueNo.replace(queueType, ""));
        queueModel.setTableTypeName(getTableName(queueType));
        queueModel.setBook("1");
        if (DBUtils.getInstance().addToQueue(queueModel)){
            if (mQueueOperateResultCallback != null) {
                mQueueOperateResultCallback.onAutoGenerateQueueNoFinished(queueModel);
            }
            // Only a hand-triggered reserve reruns the check, and that check calls back with
            // false, so nesting stops after one level.
            if (isHand){
                checkAutoGenerateQueueNoCondition(
                        queueModel);
            }

        }
        // Uploaded whether or not the local insert succeeded.
        QueueSync(queueModel);
    }

    @Override
    public void generateVipReserveNumber(final String queueType) {
        actionType = "ACTION_BOOK";
        if (isRemoteSwitch()){
            // Remote reserve sends only type and reserve flags; the number is assigned in the
            // response.
            QueueModel queueModel = DBUtils.getInstance().getDefQueueModel();
            queueModel.setBook("1");
            queueModel.setTableType(queueType);
            queueModel.setGetVipNoState(1);
            QueueOperating("ACTION_BOOK", queueModel);

        }else {
            autoGenerateReverveQueueNo(queueType, true);
        }
    }

    @Override
    public void operateGoDinning(QueueModel queueModel) {
        actionType = "ACTION_DINING";
        if(isRemoteSwitch()){
            QueueOperating("ACTION_DINING", queueModel);
        }else {
            // Marked "0" before the update so the stored row is one that processQueueAsync can
            // upload later.
            addAsyncLabel(queueModel);
            // Local status "5"; the callback (code 1001) fires only when exactly one row was
            // updated.
            if (DBUtils.getInstance().updateToQueue(queueModel, "5") == 1) {
                if (mQueueOperateResultCallback != null) {
                    mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel, 1001);
                }
            }
            QueueSync(queueModel);
        }
    }

    @Override
    public void operateDismissQueueNo(QueueModel queueModel) {
        actionType = "ACTION_PASS";
        if (isRemoteSwitch()){
            QueueOperating("ACTION_PASS", queueModel);
        }else {
            addAsyncLabel(queueModel);
            // Local status "4"; callback code 1002 on a single-row update.
            if (DBUtils.getInstance().updateToQueue(queueModel, "4") == 1) {
                if (mQueueOperateResultCallback != null) {
                    mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel, 1002);
                }
            }
            QueueSync(queueModel);
        }
    }

    @Override
    public void operateRearrangeQueueNo(QueueModel queueModel) {
        actionType = "ACTION_REWAITING";
        if (isRemoteSwitch()){
            QueueOperating("ACTION_REWAITING", queueModel);
        }else {
            addAsyncLabel(queueModel);
            // Local status "2"; callback code 1003 on a single-row update.
            if (DBUtils.getInstance().updateToQueue(queueModel, "2") == 1) {
                if (mQueueOperateResultCallback != null) {
                    mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel, 1003);
                }
            }
            QueueSync(queueModel);
        }
    }

    @Override
    public void operateInvokeQueueNo(QueueModel queueModel, String user_phone) {
        actionType = "ACTION_ADD";
        // Both paths send the model with these fields reset; locally it is saved directly and code
        // 1004 is reported without checking the save.
        queueModel.setGetVipNoState(2);
        queueModel.setActionTime("0");
        queueModel.setIsVip("1");
        queueModel.setUserMobile(user_phone);
        queueModel.setGetNumTime(System.currentTimeMillis()+"");
        if (isRemoteSwitch()){
            QueueOperating("ACTION_ADD", queueModel);
        }else {
            addAsyncLabel(queueModel);
            queueModel.save();
            if (mQueueOperateResultCallback != null) {
                mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel,
                        1004);
            }
            QueueSync(queueModel);
        }

    }

    @Override
    public void onPrintNote(QueueModel queueModel, int type) {
        mQueueOperateResultCallback.onPrintNoteFinished(queueModel);
    }

    @Override
    public void onModifyUserInfo(final QueueModel queueModel, final String user_Count,
                                 final String user_phone) {
        actionType = "ACTION_UPDATE_USER_INFO";
        if (isRemoteSwitch()){
            QueueOperating("ACTION_UPDATE_USER_INFO", queueModel);
        }else {
            addAsyncLabel(queueModel);
            // The callback fires only if addPhoneToQueue reports success; the upload runs either
            // way.
            if (DBUtils.getInstance().addPhoneToQueue(queueModel, user_Count, user_phone)) {
                if (mQueueOperateResultCallback != null) {
                    mQueueOperateResultCallback.onModifyUserInfoFinished(queueModel);
                }
            }
            QueueSync(queueModel);
        }
    }

    @Override
    public void autoReleaseReserveQueueNo(List<QueueModel> modelLst) {
        // Each model is marked "0", set to status "4" and uploaded on its own; the finished
        // callback fires once, even for an empty list.
        for (QueueModel queueModel : modelLst) {
            addAsyncLabel(queueModel);
            DBUtils.getInstance().updateToQueue(queueModel, "4");
            QueueSync(queueModel);
        }
        mQueueOperateResultCallback.onCheckReversationFinished();
    }

    @Override
    public void receivePushMessage(String pushUrl) {
        actionType = "PUSH";

        LogUtil.logE("调用推送操作");

        if (!TextUtils.isEmpty(pushUrl)) {
            // The push string is parsed as JSON, not fetched; an empty string skips all handling.
            QueueWrapperEntity queueWrapperEntity  = gson.fromJson(pushUrl, QueueWrapperEntity.class);
            // handlerRemoteData saves the whole batch first, then each emitted model refreshes the
            // UI and is confirmed separately.
            handlerRemoteData(queueWrapperEntity)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Observer<QueueModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(QueueModel queueModel) {
                            Logger.w("receivePushMessage" + queueModel.toString());
                            mQueueOperateResultCallback.onAsyncQueueInfoFinished();
                            pushConfirmQueue(queueModel);

                        }
                    });
        }

    }

    private void pushConfirmQueue(QueueModel model) {

        String queueNumber = null;
        // A null or empty queue number ends up in the catch, leaving queueNumber null so no
        // confirm request is sent.
        try {
            queueNumber = model.getQueuingNo().substring(1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "pushConfirmQueue: " + e.getLocalizedMessage());
        }

        if (!TextUtils.isEmpty(queueNumber)) {

            Map<String,String> map = new HashMap<>();
            map.put("shopID", getGlobalAppConfig().getShopID());
            map.put("tableType", model.getTableType());
            map.put("queueNO", queueNumber);

            // The confirm request adds the shop ID from the global config to the type and trimmed
            // number.
            mNetManagerWrapper.confirmQueue(TransformToRequestParam.transformToJson(map))
                    .map(new HttpResultFuc<>())
                    .onErrorResumeNext(new HttpResultCodeFunc())
                    .flatMap(o -> {
                        QueueConfirmEntity queueConfirmEntity = (QueueConfirmEntity) o;

                        // Only unchecked entries of the pushed model's table type are saved,
                        // marked "1"; an empty queue yields an empty stream, so the subscriber
                        // below is never called.
                        if(queueConfirmEntity.getQueue() != null && !queueConfirmEntity.getQueue().isEmpty()) {
                            return Observable.from(DataTransform.getUncheckQueueFromTableOptType(queueConfirmEntity.getQueue(), model.getTableType()))
                                    .map(this::removeAsyncLabel)
                                    .toList()
                                    .doOnNext(queueModels -> DBUtils.getInstance().saveOrUpdate((List) queueModels));
                        }
                        else {
                            return Observable.from(new ArrayList<>());
                        }
                    }).compose(RxUtils.rxSchedulerHelper())
                    .subscribe( o -> {
                        List<QueueModel> queueModels = (List<QueueModel>) o;
                        // Refreshes only when something was saved.
                        if(!queueModels.isEmpty())
                            mQueueOperateResultCallback.onAsyncQueueInfoFinished();
                    }, e -> Log.e(TAG, "pushConfirmQueue: " + ((Throwable) e).getLocalizedMessage()));
        }
    }

    private void QueueOperating(String type, QueueModel queueModel) {
        LogUtil.logE("调用队列操作");
        // The action string and model are turned into the request body by DataTransform.
        mNetManagerWrapper.getQueueOperating(TransformToRequestParam.transformToJson(
                DataTransform.transformOperating2Json(type,queueModel)))
                .map(new HttpResultFuc<>())
                .flatMap(o -> handlerRemoteData((QueueWrapperEntity) o))
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ProgressObserver<QueueModel>(SassActivityManager.getInstance().getCurrentActivity()) {

                    @Override
                    public void onNext(QueueModel model) {
                        mQueueOperateResultCallback.onAsyncQueueInfoFinished();
                        // reported with the action of this request, even if another operation started since
                        notifyUpdate(model, type);
                    }

                });

    }

    private void QueueSync(QueueModel mQueueModel) {
        LogUtil.logE("同步当前号码");
        // Uploads one record; the response records are saved through handlerRemoteData.
        mNetManagerWrapper.getQueueSync(TransformToRequestParam.transformToJson(DataTransform.transform2Json(mQueueModel)))
                .map(new HttpResultFuc<>())
                .flatMap(o -> handlerRemoteData((QueueWrapperEntity) o))
                .onErrorResumeNext(new HttpResultCodeFunc())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new DefaultObserver<QueueModel>() {

                    @Override
                    public void onCompleted() {
                        // The pending batch goes up only after this single upload has completed.
                        processQueueAsync();
                    }
                });
    }

    private void processQueueAsync() {
        LogUtil.logE("同步本地数据");
        // An empty list skips the request but still tells the callback.
        List<QueueModel> qmlst = DBUtils.getInstance().getSyncQueueLst();
        if (!qmlst.isEmpty()) {
            // Response records replace local ones via updateLocalResource, which marks them "1".
            new NetManagerWrapper()
                    .getQueueSync(TransformToRequestParam.transformToJson(DataTransform.transform2Json(qmlst)))
                    .map(new HttpResultFuc<>())
                    .flatMap(o -> updateLocalResource((QueueWrapperEntity) o))
                    .onErrorResumeNext(new HttpResultCodeFunc())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new DefaultObserver<List<QueueModel>>() {
                        @Override
                        public void onCompleted() {
                            mQueueOperateResultCallback.onAsyncQueueInfoFinished();
                        }
                    });
        }else{
            mQueueOperateResultCallback.onAsyncQueueInfoFinished();
        }
    }

    /**
     * Same save as handlerRemoteData, but emits the list as one item and leaves printQueueNo
     * alone.
     */
    final Observable<List<QueueModel>> updateLocalResource(QueueWrapperEntity queueWrapper){
        return Observable.from(DataTransform.transform2DBData(queueWrapper))
                .map(this::removeAsyncLabel)
                .toList()
                .doOnNext(queueModels -> DBUtils.getInstance().saveOrUpdate((List) queueModels));
    }

    final Observable<QueueModel> handlerRemoteData(QueueWrapperEntity queueWrapper) {
        LogUtil.logD("handlerRemoteData");
        // A response without a number keeps the previous printQueueNo.
        if (!TextUtils.isEmpty(queueWrapper.getQueueNO()))
            printQueueNo = queueWrapper.getQueueNO();
        // All records are saved in one saveOrUpdate call, then re-emitted one by one.
        return Observable.from(DataTransform.transform2DBData(queueWrapper))
                .map(this::removeAsyncLabel)
                .toList()
                .doOnNext(queueModels -> DBUtils.getInstance().saveOrUpdate((List) queueModels))
                .flatMap(o -> Observable.from((List) o));
    }


    private void addAsyncLabel(QueueModel queueModel){
        // "0" marks a locally changed record not yet confirmed by the server.
        queueModel.setAsyncLabel("0");
    }

    final QueueModel removeAsyncLabel(QueueModel queueModel){
        // "1" marks a record as it came from the server.
        queueModel.setAsyncLabel("1");
        return queueModel;
    }
    /**
     * Saves and returns the same instance.
     */
    private QueueModel saveQueueModel(QueueModel lastModel) {
        DBUtils dbUtil = DBUtils.getInstance();
        dbUtil.saveOrUpdate(lastModel);
        return lastModel;
    }
    private void notifyUpdate(QueueModel queueModel, String actionType){

        // For ACTION_ADD only the record whose number matches the last response number is printed,
        // so other records in the same response are not.
        if ((actionType.equals("ACTION_ADD")) && queueModel.getQueuingNo().equals(printQueueNo)) {
            mQueueOperateResultCallback.onPrintNoteFinished(queueModel);
            ToastManager.showShortToast(queueModel.getQueuingNo() + "取号成功");
        }

        // Maps actions to the local result codes; ACTION_ADD, ACTION_BOOK and
        // ACTION_UPDATE_USER_INFO have no case and get no result callback here.
        switch (actionType){
            case "ACTION_REWAITING":
                mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel,
                        1003);
                break;
            case "ACTION_PASS":
                mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel,
                        1002);
                break;
            case "ACTION_DINING":
                mQueueOperateResultCallback.onOperateQueueNumberFinished(queueModel,
                        1001);
                break;

        }
    }

}
