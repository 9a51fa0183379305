/*
 * Stores and queries queue entries through LitePal and keeps per-shop numbering counters in a
 * SassModel row; it also seeds default voice-template and jump-rule rows. Most queries are limited
 * to the logged-in shop and the current global app mode. Both values are read from SassApplication
 * on each call, and the mode clause " and globalAppMode = ?" is appended so that its placeholder
 * comes after the others. Queue rows move through text status codes: new entries get "2" and
 * cancelled or deleted ones get "7". actionTime "0" and asyncLabel "0" mark the rows that the two
 * sync queries return. Callers reach every method through the getInstance singleton.
 */
package com.welvemex.sass.util;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.model.FixQueueJumpModel;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.ReceiptTmpModel;
import com.welvemex.sass.model.SassModel;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.newentity.JumpQueueEntity;
import com.welvemex.sass.model.newentity.RuleResult;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class DBUtils {

    /**
     * Lazily created single instance; it is assigned only inside getInstance, under the class
     * lock.
     */
    private static DBUtils mDBUtils;

    private static final String TAG = DBUtils.class.getSimpleName();


    private DBUtils() {
    }

    /**
     * Every call takes the DBUtils class lock, so the null check and the creation cannot
     * interleave across threads, and each caller gets the same object.
     */
    public static DBUtils getInstance() {
        synchronized (DBUtils.class) {
            if (mDBUtils == null) {
                synchronized (DBUtils.class) {
                    mDBUtils = new DBUtils();
                }
            }
        }
        return mDBUtils;
    }

    /**
     * Opens a transaction on LitePal's shared database; each call must be paired with commit,
     * which both marks it successful and ends it.
     */
    public void beginTransaction() {
        Logger.w("beginTransaction");
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
    }

    /**
     * Marks the transaction opened by beginTransaction as successful and ends it. Calling this
     * without an open transaction on the same database leaves nothing to end.
     */
    public void commit() {
        Logger.w("commit");
        SQLiteDatabase db = Connector.getDatabase();
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Read from the session entity on every call, so queries follow whichever shop is currently
     * logged in.
     */
    private String getShopID() {
        return SassApplication.getInstance().getSassEntity().getShopID();
    }

    private String getShopName() {
        return SassApplication.getInstance().getSassEntity().getShopName();
    }


    private String getGroupID() {
        return SassApplication.getInstance().getSassEntity().getGroupID();
    }

    private String getBrandID() {
        return SassApplication.getInstance().getSassEntity().getBrandID();
    }

    /**
     * The mode value that scopes SassModel and QueueModel rows; getGlobalAppModeResult turns it
     * into the text bound to the mode placeholder.
     */
    private int getGlobalAppMode() {
        return SassApplication.getInstance().getGlobalAppConfig().getAppMode();
    }

    /**
     * Seeds or repairs the voice template rows, keyed by their position in findAll order and by
     * the last constructor argument as the template type.
     */
    public void initVoiceTmpModelLst() {
        List<VoiceTmpModel> vTmps = DataSupport.findAll(VoiceTmpModel.class);

        if (vTmps == null) vTmps = new ArrayList<>();
        if (vTmps == null || vTmps.size() == 0) {
            VoiceTmpModel someTmp;
            // Empty table: five rows are written, with types 0, 1, 2, 3 and 3, so a later call
            // takes the third branch.
            someTmp = new VoiceTmpModel("", "，请您用餐", false, true, 0);
            someTmp.save();
            someTmp = new VoiceTmpModel("", "", false, false, 1);
            someTmp.save();
            someTmp  = new VoiceTmpModel("", "", false, false, 2);
            someTmp.save();
            someTmp = new VoiceTmpModel("请", "号顾客用餐", false, false, 3);
            someTmp.save();
            someTmp = new VoiceTmpModel("下一位，", "号", false, false, 3);
            someTmp.save();
        } else if(vTmps.size() <= 2) {
            VoiceTmpModel temp = new VoiceTmpModel("","",false,false,2);
            temp.save();
        } else {
            // Three or more rows: the third row is normalised as the type-2 template, and its
            // parts are kept only when they are exactly "start" and "end".
            VoiceTmpModel temp = vTmps.get(2);
            if (!temp.getPart1().equals("start")) {
                temp.setPart1("");
            }

            if (!temp.getPart2().equals("end")) {
                temp.setPart2("");
            }
            temp.setTmpType(2);
            temp.save();

        }

    }


    /**
     * Seeds three default jump ranges only when the table is empty; the first is constructed with
     * the flag true and the others with false, matching the pattern in saveQueueJumpModels.
     */
    public void initQueueJumpModelLst(){

        List<FixQueueJumpModel> fixQueueJumpModelList = DataSupport.findAll(FixQueueJumpModel.class);
        if (fixQueueJumpModelList == null) fixQueueJumpModelList = new ArrayList<>();

        if (fixQueueJumpModelList.size() == 0) {
            FixQueueJumpModel fixQueueJumpModel = new FixQueueJumpModel(true, 8, 10);
            fixQueueJumpModel.save();
            fixQueueJumpModel = new FixQueueJumpModel(false, 18, 20);
            fixQueueJumpModel.save();
            fixQueueJumpModel = new FixQueueJumpModel(false, 28, 30);
            fixQueueJumpModel.save();
        }
    }

    /**
     * Never returns null: a null result from findAll becomes an empty list.
     */
    public List<ReceiptTmpModel> getReceiptTmpModelLst() {
        List<ReceiptTmpModel> tmps;
        tmps = DataSupport.findAll(ReceiptTmpModel.class);

        if (tmps == null) tmps = new ArrayList<>();
        return tmps;
    }




    private String getGlobalAppModeCondition() {
        return " and globalAppMode = ?";
    }

    /**
     * The mode as a string, because LitePal binds every where() argument as text.
     */
    private String getGlobalAppModeResult() {
        return getGlobalAppMode() + "";
    }



    private String querySassModelCondition() {
        return "shopID = ?" + getGlobalAppModeCondition();
    }

    /**
     * Finds the counter row for this shop and mode. If there is none, it creates and saves one
     * with all queue and jump counters at zero, so callers always get a persisted row.
     */
    public SassModel initSassModel() {
        SassModel sassModel;

        sassModel = DataSupport.where(querySassModelCondition(), getShopID(), getGlobalAppModeResult()).findFirst(SassModel.class);
        System.out.println(sassModel);


        if (sassModel == null) {
            sassModel = new SassModel();
            sassModel.setGlobalAppMode(getGlobalAppMode());
            sassModel.setShopID(getShopID());
            sassModel.setQueueANo(0);
            sassModel.setQueueBNo(0);
            sassModel.setQueueCNo(0);
            sassModel.setQueueDNo(0);
            sassModel.setQueueUserDefinedNo(0);
            sassModel.setQueueFNo(0);
            sassModel.setQueueGNo(0);
            sassModel.setJumpANo(0);
            sassModel.setJumpBNo(0);
            sassModel.setJumpCNo(0);
            sassModel.setJumpDNo(0);
            sassModel.setJumpENo(0);
            sassModel.setJumpFNo(0);
            sassModel.setJumpGNo(0);
            sassModel.save();
        }
        return sassModel;
    }

    //更新数据库里的跳号信息
    public void updateJumpRuleInSassModel(JumpQueueEntity jumpQueueEntity) {
        // A null entity and a null start-number bean are treated alike: each jump counter is then
        // copied from the matching queue counter.
        JumpQueueEntity.EffectStartNumberBean effectStartNumberBeans = jumpQueueEntity == null ? null : jumpQueueEntity.getEffectStartNumber();

        SassModel sassModel = DBUtils.getInstance().initSassModel();
        // Only counters A to E are updated, and E maps to the user-defined queue counter. The F
        // and G jump counters keep their stored values.
        sassModel.setJumpANo(effectStartNumberBeans == null ? sassModel.getQueueANo() : effectStartNumberBeans.getQueueA_StartNumber());
        sassModel.setJumpBNo(effectStartNumberBeans == null ? sassModel.getQueueBNo() : effectStartNumberBeans.getQueueB_StartNumber());
        sassModel.setJumpCNo(effectStartNumberBeans == null ? sassModel.getQueueCNo() : effectStartNumberBeans.getQueueC_StartNumber());
        sassModel.setJumpDNo(effectStartNumberBeans == null ? sassModel.getQueueDNo() : effectStartNumberBeans.getQueueD_StartNumber());
        sassModel.setJumpENo(effectStartNumberBeans == null ? sassModel.getQueueUserDefinedNo() : effectStartNumberBeans.getQueueE_StartNumber());
        sassModel.save();
    }

    private String removeInvalidDataCondition() {
        return "globalAppMode <> ? and globalAppMode <> ?";
    }



    //清除globalAppMode既不是10000也不是10001的数据。
    public void removeInvalidData() {

        // The two placeholders fill the two inequality slots; no shop condition is applied, so
        // rows of every shop are checked, and each match is deleted one at a time.
        List<SassModel> sassModels = DataSupport.where(removeInvalidDataCondition(), "10001", "10000").find(SassModel.class);
        for (SassModel sassModel : sassModels) {
            sassModel.delete();
        }

        List<QueueModel> queueModels = DataSupport.where(removeInvalidDataCondition(), "10001", "10000").find(QueueModel.class);
        for (QueueModel queueModel : queueModels) {
            queueModel.delete();
        }
    }


    //将queueModel加入当前list也方法1。
    public boolean addToQueue(QueueModel queueModel) {
        // Inserts the row, or updates it if it already has an id, and returns LitePal's success
        // flag.
        return queueModel.save();
    }


    //将queueModels集合加入当前list也方法。
    public void saveQueueModels(List<QueueModel> queueModels ){
        // Each model is saved on its own, with no transaction; a failure on one does not stop the
        // rest.
        for(QueueModel model : queueModels){
            model.save();
        }
    }



    //将queueModel加入当前list也方法2。
    public int updateToQueue(QueueModel queueModel) {
        // Updates by primary key and returns the number of rows changed, 0 when no row has that
        // id.
        return queueModel.update(queueModel.getId());
    }

    /**
     * Moves the entry to the given status and stamps its history order time. Setting actionTime to
     * "0" makes it eligible for getSyncQueue again. A successful save is returned as 1 and a
     * failed one as 0.
     */
    public int updateToQueue(QueueModel queueModel, String state) {
        queueModel.setStatus(state);
        queueModel.setActionTime("0");
        queueModel.setInTableTime(CommonTools.getTimestamp());
        queueModel.setOrderTimeInHistory(System.currentTimeMillis() + "");
        return queueModel.save() ? 1 : 0;
    }


    /**
     * The VIP clause sits between status and mode, so callers must pass the extra value in that
     * position.
     */
    private String queryQueueModelLstCondition(boolean isQueryVIP) {
        String vipCond = isQueryVIP ? " and getVipNoState <> ?" : "";
        return "shopID = ? and tableType = ? and status = ?" + vipCond + getGlobalAppModeCondition();
    }

    //一次性查询出所有排队信息。
    public List<QueueModel> getQueue(String tableType, boolean isQueryVIP) {
        List<QueueModel> transform;
        if(isQueryVIP){
            // Arguments follow the placeholder order: shop, table type, status "2", VIP state "0"
            // to exclude, then mode. With VIP filtering off, the VIP value is left out.
            transform = DataSupport.where(queryQueueModelLstCondition(isQueryVIP), getShopID(), tableType, "2", "0", getGlobalAppModeResult()).find(QueueModel.class);
        }else {
            transform = DataSupport.where(queryQueueModelLstCondition(isQueryVIP), getShopID(), tableType, "2",getGlobalAppModeResult()).find(QueueModel.class);
        }

        if (transform == null) transform = new ArrayList<>();

        // Sorts in memory with QueueComparator, because the query itself has no order clause.
        Collections.sort(transform, new QueueComparator());

        return transform;
    }

    private String queryQueueModeHistorylLstCondition() {
        // delOperaState is compared with "2", the value updateQueueHToDelState sets, so rows
        // flagged as deleted leave the history list.
        return "shopID = ? and delOperaState<>? and (status = ? or status = ? or status = ?)"+getGlobalAppModeCondition();
    }


    //一次性查询出所有排队历史信息。
    public List<QueueModel> getQueueH() {
        // History covers status codes 2, 4, 5 and 7 for this shop and mode, ordered in memory by
        // QueueHComparator.
        List transform = DataSupport.where(queryQueueModeHistorylLstCondition(), getShopID(), "2", "4", "5", "7", getGlobalAppModeResult()).find(QueueModel.class);
        Collections.sort(transform, new QueueHComparator());
        return transform == null ? new ArrayList<QueueModel>() : transform;
    }


    private String querySyncQueueCondition() {
        return "shopID = ? and actionTime = ? and createTime > ?" + getGlobalAppModeCondition();
    }



    //取未同步的信息
    public List<QueueModel> getSyncQueue() {
        // The cutoff is the start of yesterday, written as epoch milliseconds like createTime.
        // The comparison on createTime is textual, so it only orders correctly for
        // fixed-width digit strings in that same form.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String beforeDate = String.valueOf(cal.getTimeInMillis());
        List<QueueModel> beforeModels = DataSupport.where(querySyncQueueCondition(), getShopID(), "0", beforeDate, getGlobalAppModeResult()).limit(30).find(QueueModel.class);
        return beforeModels;
    }


    /**
     * Marks a history entry as deleted. actionTime is reset to "0" only when the status actually
     * changes to "7", so an entry that was already cancelled keeps its sync marker. saveFast skips
     * saving associated models.
     */
    public boolean updateQueueHToDelState(QueueModel queueModel) {

        if(!queueModel.getStatus().equals("7")){
            queueModel.setStatus("7");
            queueModel.setActionTime("0");
        }

        queueModel.setInTableTime(CommonTools.getTimestamp());
        queueModel.setJiaohaoNum("0");
        // delOperaState 2 hides the row from getQueueH, and together with status "7" it lets
        // clearDeletedQueueH remove it once actionTime is no longer "0".
        queueModel.setDelOperaState(2);
        return queueModel.saveFast();
    }


    /**
     * Runs every upsert inside one transaction. The single-item overload catches its own
     * exceptions, so the loop reaches commit even when an item fails.
     */
    public void saveOrUpdate(List<QueueModel> queueModels){
        beginTransaction();
        for (QueueModel queue : queueModels) {
            saveOrUpdate(queue);
        }
        commit();
    }

    /**
     * Upserts one entry. It first looks for a matching userIdentity and createTime, then for the
     * same shop, queuing number and mode. Returns false on any exception.
     */
    public boolean saveOrUpdate(QueueModel pva) {
        boolean obs = false;
        try {
            String conpva = "userIdentity= ? and createtime= ?";
            String conAsoc = "shopID = ? and queuingNo = ?" + getGlobalAppModeCondition();
            QueueModel trsaasso = DataSupport.where(conpva, pva.getUserIdentity(), pva.getCreateTime()).findFirst(QueueModel.class);
            if(trsaasso == null){
                trsaasso = DataSupport.where(conAsoc, pva.getShopID(),pva.getQueuingNo(),pva.getGlobalAppMode() + "").findFirst(QueueModel.class);
            }

            if (trsaasso == null) {
                //如果trsaasso等于null，则说明不存在这条记录。需要插入到数据库。
                Log.e(TAG, "saveOrUpdate .save --->   "+ pva.toString());
                // New entry: after the insert, the counter for its table type is set to the number
                // it used.
                pva.saveFast();
                SassModel sassModel = DBUtils.getInstance().initSassModel();
                // All A to G letters are stripped to leave the numeric part, for example "C15"
                // gives "15" and then 15, which is written to the C counter. Text that does not
                // parse falls back to 0.
                String queueNoStr = pva.getQueuingNo().replace("A","").replace("B", "").replace("C", "").replace("D", "").replace("E", "").replace("F","").replace("G","");
                int alreadyUsedNo = CommonTools.getIntFromStr(queueNoStr, 0);

                switch (pva.getTableType()) {
                    case "A":
                        sassModel.setQueueANo(alreadyUsedNo);
                        break;
                    case "B":
                        sassModel.setQueueBNo(alreadyUsedNo);
                        break;
                    case "C":
                        sassModel.setQueueCNo(alreadyUsedNo);
                        break;
                    case "D":
                        sassModel.setQueueDNo(alreadyUsedNo);
                        break;
                    // Table type E is stored in the user-defined counter rather than a counter
                    // named for E.
                    case "E":
                        sassModel.setQueueUserDefinedNo(alreadyUsedNo);
                        break;
                    case "F":
                        sassModel.setQueueFNo(alreadyUsedNo);
                        break;
                    case "G":
                        sassModel.setQueueGNo(alreadyUsedNo);
                        break;
                }
                // The result reflects the counter save, not the earlier entry insert.
                return sassModel.saveFast();
            } else { //update 操作
                /*
                 * 如果查询出来结果不为空，则更新最新的数据对应的队列对象
                 */
                trsaasso.setGroupID(pva.getGroupID());
                trsaasso.setShopID(pva.getShopID());
                trsaasso.setBrandID(pva.getBrandID());
                trsaasso.setTableType(pva.getTableType());
                trsaasso.setTableTypeName(pva.getTableTypeName());
                trsaasso.setGetNoWay(pva.getGetNoWay());
                trsaasso.setQueuingNo(pva.getQueuingNo());
                trsaasso.setUserID(pva.getUserIdentity());
                trsaasso.setIsVip(pva.getIsVip());
                trsaasso.setUserMobile(pva.getUserMobile());
                trsaasso.setCreateTime(pva.getCreateTime());
                trsaasso.setShopName(pva.getShopName());
                trsaasso.setPersonCount(pva.getPersonCount());
                trsaasso.setDinningNum(pva.getDinningNum());
                trsaasso.setBook(pva.getBook());
                trsaasso.setUserIdentity(pva.getUserIdentity());
                trsaasso.setStatus(pva.getStatus());
                trsaasso.setGetVipNoState(pva.getGetVipNoState());
                // The history order time becomes the local update time rather than a value copied
                // from the incoming entry.
                trsaasso.setOrderTimeInHistory(String.valueOf(System.currentTimeMillis()));
                trsaasso.setAsyncLabel(pva.getAsyncLabel());
                trsaasso.setGetNumTime(pva.getGetNumTime());
                // Updates by the found row's id, so the row keeps its primary key while taking the
                // incoming field values.
                trsaasso.update(trsaasso.getId());
                Log.e(TAG, "saveOrUpdate .update");
                return true;
            }

        } catch (Exception e) {
        }
        return obs;
    }


    private String queryQueueModelByMsgIdCondition() {
        return "shopID = ? and msgID = ?" + getGlobalAppModeCondition();
    }

    //判断指定的msgID是否存在于数据库。
    public boolean isExistWithMsgId(String msgId) {
        // True when at least one row for this shop and mode has the message id.
        return DataSupport.where(queryQueueModelByMsgIdCondition(), getShopID(), msgId, getGlobalAppModeResult()).find(QueueModel.class).size() == 0 ? false : true;
    }

    //更新取消的排队信息
    public QueueModel updateCancelledNetQueue(String msgId) {
        // Marks the first entry with this message id as cancelled (status "7") and queues it for
        // sync by setting actionTime to "0".
        QueueModel queueModel = DataSupport.where(queryQueueModelByMsgIdCondition(), getShopID(), msgId, getGlobalAppModeResult()).findFirst(QueueModel.class);
        queueModel.setStatus("7");
        queueModel.setActionTime("0");
        queueModel.setOrderTimeInHistory(System.currentTimeMillis() + "");
        queueModel.save();
        return queueModel;
    }

    /**
     * For table type E the count goes into personCount and actionTime is always reset. For other
     * types it goes into dinningNum, and actionTime is reset only when a phone number is given.
     */
    public boolean addPhoneToQueue(QueueModel queueModel, String personCount, String tel) {
        if (queueModel.getTableType().equals("E")) {
            queueModel.setPersonCount(personCount);
            queueModel.setActionTime("0");
            if (tel != null) {
                queueModel.setUserMobile(tel);
            }
            return queueModel.save();
        } else {
            queueModel.setDinningNum(personCount);
            if(tel != null) {
                queueModel.setActionTime("0");
                queueModel.setUserMobile(tel);
            }
            return queueModel.save();
        }
    }

    public List<ReceiptTmpModel> getReceiptAllTmp() {
        List<ReceiptTmpModel> receiptTmpModelList = DataSupport.findAll(ReceiptTmpModel.class);
        return receiptTmpModelList == null ? new ArrayList<ReceiptTmpModel>() : receiptTmpModelList;
    }


    public List<FixQueueJumpModel> getAllQueueJumpModels() {
        List<FixQueueJumpModel> jumpModelList = DataSupport.findAll(FixQueueJumpModel.class);
        return jumpModelList == null ? new ArrayList<FixQueueJumpModel>() : jumpModelList;
    }

    /**
     * Appends rows without removing existing ones; delAllQueueJumpModels clears the table. Only
     * the first configured range gets the flag true.
     */
    public void saveQueueJumpModels(RuleResult ruleResult) {
        boolean mannual_commit = true;
        //保存数据
        if (ruleResult.getFixConfig() != null && !ruleResult.getFixConfig().isEmpty()) {
            for (RuleResult.FixConfigBean fixConfigBean : ruleResult.getFixConfig()) {
                FixQueueJumpModel queueJumpModel = new FixQueueJumpModel(mannual_commit, fixConfigBean.getStart(), fixConfigBean.getEnd());
                queueJumpModel.save();
                mannual_commit = false;
            }
        } else {
            // A null or empty configuration falls back to a single range with the flag true, 8 and
            // 10.
            FixQueueJumpModel queueJumpModel = new FixQueueJumpModel(true, 8, 10);
            queueJumpModel.save();
        }
    }


    public void delAllQueueJumpModels() {
        List<FixQueueJumpModel> mods = DataSupport.findAll(FixQueueJumpModel.class);
        for (FixQueueJumpModel model : mods) {
            model.delete();
        }
    }


    /**
     * Matches deleted history rows (delOperaState "2", status "7") whose actionTime is no longer
     * "0". The query does not filter by shop.
     */
    private String queryDelQueueHistoryCondition() {
        return "delOperaState = ? and status = ? and actionTime <> ?" + getGlobalAppModeCondition();
    }


    public void clearDeletedQueueH() {
        // The query and the deletes run on a new background thread, so the method returns before
        // any row is removed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<QueueModel> mods = DataSupport.where(queryDelQueueHistoryCondition(), "2", "7", "0", getGlobalAppModeResult()).find(QueueModel.class);
                if (mods != null) {
                    for (QueueModel model : mods) {
                        model.delete();
                    }
                }

                if (SassActivityManager.getInstance().getCurrentActivity() != null) {
                    SassActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Purges old queue rows at most once per date change of two or more days. The last purge date
     * is stored in shared preferences as yyyyMMdd.
     */
    public void delOverTimeQueue() throws ParseException {
        // The default is today's date, so when no date is stored the two strings match and nothing
        // is deleted on the first run.
        String oldStrDate = SPUtils.getStringFromSP("date", CommonTools.getDate());
        String newStrDate = CommonTools.getDate();
        if (SPUtils.getStringFromSP("date", "").isEmpty()) SPUtils.writeStringToSP("date", newStrDate);
        if (!oldStrDate.equals(newStrDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date nd = sdf.parse(CommonTools.getDate());
            Date od = sdf.parse(SPUtils.getStringFromSP("date", CommonTools.getDate()));
            long diff = nd.getTime() - od.getTime();
            // Both dates parse to local midnight. For example, if the stored date is three days
            // before today, diff is 259,200,000 ms, day is 3 and the purge runs; a one-day gap
            // gives day 1 and no purge.
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = diff / (1000 * 60 * 60) - day * 24;
            long min = diff / (1000 * 60) - day * 24 * 60 - hour * 60;
            long second = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            if (day >= 2) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, -1);
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                String beforeDate = df.format(cal.getTime());
                // Rows created before the start of yesterday are removed for every shop and mode.
                // After the first run the saved date is updated only here, so a one-day gap keeps the old date for the
                // next check.
                DataSupport.deleteAll(QueueModel.class, "createTime < ?", String.valueOf(df.parse(beforeDate).getTime()));
                SPUtils.writeStringToSP("date", CommonTools.getDate());
            }
        }
    }


    private String queryQueueModelCondition() {
        return "shopID = ?" + getGlobalAppModeCondition();
    }


    /**
     * Resets the A to G queue and jump counters, increments batchNo and deletes this shop's queue
     * rows for the current mode. Any exception, including a missing counter row, returns false.
     */
    public boolean clearAllData() {
        try {
            SassModel sassModel = DataSupport.where(querySassModelCondition(), getShopID(), getGlobalAppModeResult()).findFirst(SassModel.class);
            int batchNo = sassModel.getBatchNo();
            sassModel.setQueueANo(0);
            sassModel.setQueueBNo(0);
            sassModel.setQueueCNo(0);
            sassModel.setQueueDNo(0);
            sassModel.setQueueUserDefinedNo(0);
            sassModel.setQueueFNo(0);
            sassModel.setQueueGNo(0);
            sassModel.setJumpANo(0);
            sassModel.setJumpBNo(0);
            sassModel.setJumpCNo(0);
            sassModel.setJumpDNo(0);
            sassModel.setJumpENo(0);
            sassModel.setJumpFNo(0);
            sassModel.setJumpGNo(0);
            sassModel.setBatchNo(++batchNo);
            sassModel.save();

            // The delete covers rows of every status, history included, for this shop and mode,
            // and runs after the reset counters are saved.
            List<QueueModel> queueModelList = DataSupport.where(queryQueueModelCondition(), getShopID(), getGlobalAppModeResult()).find(QueueModel.class);

            for (QueueModel queueModel : queueModelList) {
                queueModel.delete();
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }


    //获取当前号码以及等待号码
    public String getCurrentNoAndWaitingNo(String tableType) {
        // Uses only the waiting entries (status "2") in comparator order. The first entry is the
        // current number and the list size is the waiting count.
        List<QueueModel> queueModelList = getQueue(tableType, false);

        int currNo = 0;
        int currWaitingNo = 0;
        if (queueModelList != null && queueModelList.size() > 0) {
            // Letters are removed before parsing. For example, a head entry "B7" with three
            // waiting entries gives "7-3", and an empty queue gives "0-0".
            currNo = CommonTools.getIntFromStr(queueModelList.get(0).getQueuingNo().replaceAll("[a-zA-Z]", ""), 0);
            currWaitingNo = queueModelList.size();
        }
        return currNo + "-" + currWaitingNo;
    }


    /**
     * Counts entries with the same shop, table type, status and mode whose numeric part is lower.
     * For example, entry 5 among 3, 4, 5 and 6 gives 2; the entry itself is not counted.
     */
    public int getFrontWaitingNumber(QueueModel queueModel) {
        int result = 0;
        int queueNo = CommonTools.getIntFromStr(queueModel.getQueuingNo().replaceAll("[a-zA-Z]", ""), 0);
        String cond = "shopID = ? and tableType = ? and status = ?" + getGlobalAppModeCondition();
        List<QueueModel> queueModelList = DataSupport.where(cond, queueModel.getShopID(), queueModel.getTableType(), queueModel.getStatus(), queueModel.getGlobalAppMode() + "").find(QueueModel.class);
        for (QueueModel model : queueModelList) {
            int tempNo = CommonTools.getIntFromStr(model.getQueuingNo().replaceAll("[a-zA-Z]", ""), 0);
            if (tempNo < queueNo) {
                result++;
            }
        }
        return result;
    }


    //查询当前排队项是否已经为0号了。
    //true，则表示 记录条数为0
    public boolean queryIfCurrentQueueInLineNumberZero(String tableType) {
        String conAsoc = "shopID = ? and tableType = ? and status = ?" + getGlobalAppModeCondition();
        // Counts the waiting entries (status "2") of the given table type for this shop and mode.
        int i = DataSupport.where(conAsoc, SassApplication.getInstance().getSassEntity().getShopID(), tableType, "2", getGlobalAppMode() + "").count(QueueModel.class);

        return i == 0;
    }

    //判断是否全部排队均进行了相关操作
    public boolean isAllQueueNoOperated() {
        // True when no enabled table type has a waiting entry. A user-defined setup checks only E;
        // otherwise each enabled type from A to G, apart from E, is checked.
        boolean result = true;
        List<String> infos = new ArrayList<>();

        LoginEntity sassEntity = SassApplication.getInstance().getSassEntity();
        if (sassEntity.getIsActiveTableType_userDefined() == 1) {
            infos.add("E");
        } else {
            if (sassEntity.getIsActiveTableType_A() == 1) infos.add("A");
            if (sassEntity.getIsActiveTableType_B() == 1) infos.add("B");
            if (sassEntity.getIsActiveTableType_C() == 1) infos.add("C");
            if (sassEntity.getIsActiveTableType_D() == 1) infos.add("D");
            if (sassEntity.getIsActiveTableType_F() == 1) infos.add("F");
            if (sassEntity.getIsActiveTableType_G() == 1) infos.add("G");
        }

        // Builds an OR group with one placeholder per type, for example " and (tableType = ? or
        // tableType = ?)" when A and C are enabled.
        StringBuilder stringBuilder = new StringBuilder(" and (");
        for (int i = 0; i < infos.size(); i++) {
            stringBuilder.append("tableType = ?");
            if (i < infos.size() - 1) {
                stringBuilder.append(" or ");
            }
        }
        stringBuilder.append(")");

        String cond = "shopID = ? and status = ?" + getGlobalAppModeCondition() + stringBuilder.toString();
        // LitePal's varargs where() takes the clause as its first element and the bound values
        // after it. With two types the array holds 6 strings: clause, shop, "2", mode, "A", "C".
        String[] queryParam = new String[4 + infos.size()];
        queryParam[0] = cond;
        queryParam[1] = getShopID();
        queryParam[2] = "2";
        queryParam[3] = getGlobalAppMode() + "";

        for (int i = 0; i < infos.size(); i++) {
            queryParam[4 + i] = infos.get(i);
        }

        List<QueueModel> queueModelList = DataSupport.where(queryParam).find(QueueModel.class);

        if (queueModelList != null && queueModelList.size() > 0) {
            result = false;
        }

        return result;

    }


    /**
     * Returns the entries of this shop and mode whose asyncLabel is "0", with no row limit, and
     * never null.
     */
    public List<QueueModel> getSyncQueueLst() {
        String cond = "shopID = ? and asyncLabel = ?" + getGlobalAppModeCondition();
        List<QueueModel> queueModelList = DataSupport.where(cond, getShopID(), "0", getGlobalAppMode() + "").find(QueueModel.class);
        if (queueModelList == null) queueModelList = new ArrayList<>();
        return queueModelList;
    }


    /**
     * Builds an unsaved waiting entry with defaults for this shop and mode; callers must save it,
     * for example through addToQueue.
     */
    public QueueModel getDefQueueModel() {
        QueueModel queueModel = new QueueModel();

        queueModel.setGlobalAppMode(getGlobalAppMode());
        queueModel.setStatus("2");
        // Creation and get-number times are epoch milliseconds as text, the form that getSyncQueue
        // and delOverTimeQueue compare against.
        queueModel.setCreateTime(System.currentTimeMillis() + "");
        queueModel.setGetNoWay("0");
        queueModel.setIsVip("0");
        queueModel.setShopName(getShopName());
        queueModel.setShopID(getShopID());
        queueModel.setGroupID(getGroupID());
        queueModel.setBrandID(getBrandID());
        queueModel.setUserID("0");
        queueModel.setUserSex("2");
        queueModel.setActionTime("0");
        queueModel.setLastRemindRemain("999");
        queueModel.setMsgID("0");
        queueModel.setMpID("");
        queueModel.setOpenID("");
        // A random identity makes the first saveOrUpdate lookup (userIdentity plus createTime)
        // match only this entry.
        queueModel.setUserIdentity(UUID.randomUUID().toString());
        queueModel.setIsReturnVoucher("0");
        queueModel.setUserMobile("");
        queueModel.setIsRemoteRemind("0");
        queueModel.setInTableTime("0");
        queueModel.setGetNumTime(System.currentTimeMillis()+"");
        queueModel.setAsyncLabel("0");
        queueModel.setBook("0");

        return queueModel;
    }

}
