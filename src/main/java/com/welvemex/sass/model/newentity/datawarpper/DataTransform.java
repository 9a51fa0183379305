/*
 * Converts queue data in both directions between the server's sync format and local QueueModel
 * rows. On the way in, transform2DBData stores the server timestamp in the app config and flattens
 * each table type's nodes into one QueueModel per node, filling shop identity from the logged-in
 * entity. On the way out, the transform2Json overloads and transformOperating2Json rebuild
 * TableOptType and TableInfoEntity structures from QueueModel rows. A static timestamp shared by
 * every method links the two directions: each outbound payload carries the value last received
 * from the server or loaded from config.
 */
package com.welvemex.sass.model.newentity.datawarpper;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.model.QueueModel;
import com.welvemex.sass.model.entity.LoginEntity;
import com.welvemex.sass.model.newentity.QueueRequestEntity;
import com.welvemex.sass.model.newentity.QueueTypeEntity;
import com.welvemex.sass.model.newentity.QueueWrapperEntity;
import com.welvemex.sass.model.newentity.TableInfoEntity;
import com.welvemex.sass.model.newentity.TableOptType;
import com.welvemex.sass.model.newentity.TaskSyncRequestEntity;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.DBUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 数据转换：网络接口  <---> 本地数据库
 */
public class DataTransform {

    /**
     * Seeded once from the persisted config when the class loads, then replaced by each server
     * response in transform2DBData; every model and request built here is stamped with it.
     */
    private static long timestamp = SassApplication.getInstance().getGlobalAppConfig().getTimestamp();

    public static long getTimeStamp() {
        return timestamp;
    }

    /**
     * Must run before the returned models are used for uploads, because it moves the shared
     * timestamp forward and persists it. A later app start then resumes from the same value.
     */
    public static List<QueueModel> transform2DBData(@NotNull QueueWrapperEntity queueWrapperEntity) {
        if (queueWrapperEntity == null) {
            throw new RuntimeException("QueueModel or queueWrapperEntity must be not null");
        }
        // The in-memory field and the saved config are updated together so they never disagree.
        // The models built below already carry this new value.
        timestamp = queueWrapperEntity.getTimestamp();
        GlobalAppConfig globalAppConfig = SassApplication.getInstance().getGlobalAppConfig();
        globalAppConfig.setTimestamp(timestamp);
        globalAppConfig.save();
        List<QueueModel> queueModelLst = getQueueModelsFromQueueTypeEntity(queueWrapperEntity.getQueue());
        return queueModelLst;
    }

    /**
     * Builds one model per node for a single table type. It differs from
     * getQueueModelsFromQueueTypeEntity in how it sets the VIP-number state: 2 for a VIP user, 0
     * for any other user, and 1 for a node with no user. The other method copies that state from
     * the node.
     */
    public static List<QueueModel> getUncheckQueueFromTableOptType(List<TableOptType> nodes, String tableType) {
        List<QueueModel> queueModels = new ArrayList<>();
        LoginEntity sassEntity = SassApplication.getInstance().getSassEntity();
        for (int j = 0; j < nodes.size(); j++) {
            TableOptType tableOptType = nodes.get(j);
            List<TableInfoEntity> users = tableOptType.getUsers();
            // A fresh default model for each node, so fields from one node never leak into the
            // next.
            QueueModel queueModel = DBUtils.getInstance().getDefQueueModel();
            queueModel.setTimestamp(timestamp);
            queueModel.setBook(tableOptType.isBook() ? "1" : "0");
            queueModel.setTableType(tableType);
            queueModel.setTableTypeName(CommonTools.getTableName(tableType));
            // Each pass of the inner loop writes into the same queueModel. When a node lists
            // several users, the fields left at the end come from the last one.
            if (!users.isEmpty()) {
                // 处理桌位属性
                for (int k = 0; k < users.size(); k++) {
                    TableInfoEntity tableInfoEntity = users.get(k);
                    queueModel.setItemID(CommonTools.getDate() + CommonTools.getBatchNo() + tableType + tableOptType.getSequence());
                    queueModel.setGroupID(sassEntity.getGroupID());
                    queueModel.setShopID(sassEntity.getShopID());
                    queueModel.setBrandID(sassEntity.getBrandID());
                    // Only the exact channel "shop" maps to "0"; every other channel becomes "1".
                    // getTableInfoEntity reverses this, turning "0" back into "shop" and anything
                    // else into "wechat".
                    queueModel.setGetNoWay(tableInfoEntity.getChannel().equals("shop") ? "0" : "1");
                    // The queue number is the table type followed by the node sequence, for
                    // example type "A" with sequence 12 gives "A12". getTableOptType relies on
                    // this shape when it parses the number back.
                    queueModel.setQueuingNo(tableType + tableOptType.getSequence());
                    queueModel.setUserID(tableInfoEntity.getUserIdentity());
                    queueModel.setUserIdentity(tableInfoEntity.getUserIdentity());
                    queueModel.setIsVip(tableInfoEntity.isVip() ? "1" : "0");
                    queueModel.setUserMobile("" + tableInfoEntity.getUserPhone());
                    queueModel.setCreateTime(tableInfoEntity.getCreateTime());
                    queueModel.setShopName(sassEntity.getShopName());
                    queueModel.setPersonCount(tableInfoEntity.getPerson());

                    queueModel.setDinningNum(tableInfoEntity.getPerson()); // 就餐人数 === 点餐人数
                    queueModel.setStatus(Constant.getQueueState(tableInfoEntity.getStatus()));
                    if (tableInfoEntity.isVip()) {
                        queueModel.setGetVipNoState(2);
                    } else {
                        queueModel.setGetVipNoState(0);
                    }

                    queueModel.setGetNumTime(tableInfoEntity.getCreateTime());
                }
            } else {
                // A node with no user is treated as an in-shop number with nobody attached. No
                // user, group or shop fields are set, so those keep the defaults from
                // getDefQueueModel.
                queueModel.setGetNoWay("0");
                queueModel.setQueuingNo(tableType + tableOptType.getSequence());
                queueModel.setItemID(CommonTools.getDate() + CommonTools.getBatchNo() + CommonTools.getQueueItem(tableType, false) + tableOptType.getSequence());
                // State 1 marks a number that no user took. getTableOptType and
                // transformOperating2Json check for it to leave out the user block.
                queueModel.setGetVipNoState(1);
                queueModel.setStatus(Constant.getQueueState(tableOptType.getStatus()));
            }

            queueModels.add(queueModel);
        }
        return queueModels;
    }

    /**
     * Walks every table type, then every node inside it, and returns a flat list in that same
     * order. Table type and display name come from the enclosing QueueTypeEntity, not from the
     * node.
     */
    public static List<QueueModel> getQueueModelsFromQueueTypeEntity(List<QueueTypeEntity> queue) {
        List<QueueModel> queueModels = new ArrayList<>();
        LoginEntity sassEntity = SassApplication.getInstance().getSassEntity();
        for (int i = 0; i < queue.size(); i++) {
            QueueTypeEntity queueTypeEntity = queue.get(i);
            QueueTypeEntity.QueueBean queueBean = queueTypeEntity.getQueue();
            List<TableOptType> nodes = queueBean.getNodes();
            for (int j = 0; j < nodes.size(); j++) {
                TableOptType tableOptType = nodes.get(j);
                List<TableInfoEntity> users = tableOptType.getUsers();
                QueueModel queueModel = DBUtils.getInstance().getDefQueueModel();
                queueModel.setTimestamp(timestamp);
                queueModel.setBook(tableOptType.isBook() ? "1" : "0");
                // Copied straight from the server, unlike getUncheckQueueFromTableOptType, which
                // works the state out from the user's VIP flag.
                queueModel.setGetVipNoState(tableOptType.getVipNoState());
                queueModel.setTableType(queueTypeEntity.getTableType());
                queueModel.setTableTypeName(CommonTools.getTableName(queueTypeEntity.getTableType()));
                if (!users.isEmpty()) {
                    // 处理桌位属性
                    for (int k = 0; k < users.size(); k++) {
                        TableInfoEntity tableInfoEntity = users.get(k);
                        queueModel.setItemID(CommonTools.getDate() + CommonTools.getBatchNo() + queueTypeEntity.getTableType() + tableOptType.getSequence());
                        queueModel.setGroupID(sassEntity.getGroupID());
                        queueModel.setShopID(sassEntity.getShopID());
                        queueModel.setBrandID(sassEntity.getBrandID());
                        queueModel.setGetNoWay(tableInfoEntity.getChannel().equals("shop") ? "0" : "1");
                        queueModel.setQueuingNo(queueTypeEntity.getTableType() + tableOptType.getSequence());
                        queueModel.setUserID(tableInfoEntity.getUserIdentity());
                        queueModel.setUserIdentity(tableInfoEntity.getUserIdentity());
                        queueModel.setIsVip(tableInfoEntity.isVip() ? "1" : "0");
                        queueModel.setUserMobile("" + tableInfoEntity.getUserPhone());
                        queueModel.setCreateTime(tableInfoEntity.getCreateTime());
                        queueModel.setShopName(sassEntity.getShopName());
                        queueModel.setPersonCount(tableInfoEntity.getPerson());

                        queueModel.setDinningNum(tableInfoEntity.getPerson()); // 就餐人数 === 点餐人数
                        queueModel.setStatus(Constant.getQueueState(tableInfoEntity.getStatus()));
                        queueModel.setGetNumTime(tableInfoEntity.getCreateTime());
                    }
                } else {
                    queueModel.setGetNoWay("0");
                    queueModel.setQueuingNo(queueTypeEntity.getTableType() + tableOptType.getSequence());
                    queueModel.setItemID(CommonTools.getDate() + CommonTools.getBatchNo() + CommonTools.getQueueItem(queueTypeEntity.getTableType(), false) + tableOptType.getSequence());
                    queueModel.setStatus(Constant.getQueueState(tableOptType.getStatus()));
                }

                queueModels.add(queueModel);
            }
        }
        return queueModels;
    }

    /**
     * The caller's list is changed: each model whose table type is one of A to G is removed from
     * it and moved into its bucket. Models of any other type stay in the caller's list and are not
     * uploaded.
     */
    public static Map<String, Object> transform2Json(List<QueueModel> queueModels) {
        if (queueModels == null) {
            throw new RuntimeException("QueueModel must be not null");
        }

        // 进行数据分类
        Map<String, List<QueueModel>> map = new HashMap<>();
        map.put("A", new ArrayList<QueueModel>());
        map.put("B", new ArrayList<QueueModel>());
        map.put("C", new ArrayList<QueueModel>());
        map.put("D", new ArrayList<QueueModel>());
        map.put("E", new ArrayList<QueueModel>());
        map.put("F", new ArrayList<QueueModel>());
        map.put("G", new ArrayList<QueueModel>());
        // A model whose type matches a key is removed through the iterator, so later buckets scan
        // fewer items. Each model can land in only one bucket.
        for (Map.Entry<String, List<QueueModel>> entry : map.entrySet()) {
            List<QueueModel> models = entry.getValue();
            Iterator<QueueModel> it = queueModels.iterator();
            while (it.hasNext()) {
                QueueModel queueModel = it.next();
                if (queueModel.getTableType().equals(entry.getKey())) {
                    models.add(queueModel);
                    it.remove();
                }
            }
        }

        // 构造统一的数据结构进行上传
        List<TaskSyncRequestEntity> taskSyncRequestEntityLst = new ArrayList<>();
        // All seven types are always sent, including empty ones as an empty queue. Their order
        // follows HashMap iteration, not the order of the put calls.
        for (Map.Entry<String, List<QueueModel>> entry : map.entrySet()) {
            // 转换 一项数据 List<QueueModel> -> TaskSyncRequestEntity
            TaskSyncRequestEntity taskSyncRequestEntity = getTaskSyncRequestEntity(entry.getKey(), entry.getValue());
            taskSyncRequestEntityLst.add(taskSyncRequestEntity);
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("timestamp", timestamp);
        requestMap.put("queue", taskSyncRequestEntityLst);
        return requestMap;
    }

    /**
     * Maps a model back to the server's user shape. A null or "0" VIP flag gives false, and any
     * other value gives true.
     */
    private static TableInfoEntity getTableInfoEntity(QueueModel queueModel) {
        TableInfoEntity tableInfoEntity = new TableInfoEntity();
        tableInfoEntity.setUserPhone(queueModel.getUserMobile());
        tableInfoEntity.setChannel(queueModel.getGetNoWay().equals("0") ? "shop" : "wechat");
        tableInfoEntity.setCreateTime(queueModel.getCreateTime());
        tableInfoEntity.setPerson(queueModel.getPersonCount());
        tableInfoEntity.setVip(queueModel.getIsVip() != null && !queueModel.getIsVip().equals("0"));
        tableInfoEntity.setUserIdentity(queueModel.getUserIdentity());
        return tableInfoEntity;
    }

    /**
     * Rebuilds one server node from a model. The user list stays unset when the VIP-number state
     * is 1.
     */
    private static TableOptType getTableOptType(QueueModel queueModel) {
        TableOptType tableOptType = new TableOptType();
        if (queueModel.getGetVipNoState() != 1) { // 1 => no user took this number
            List<TableInfoEntity> tableInfoEntityLst = new ArrayList<>();
            TableInfoEntity tableInfoEntity = getTableInfoEntity(queueModel);
            tableInfoEntityLst.add(tableInfoEntity);
            tableOptType.setUsers(tableInfoEntityLst);
        }
        tableOptType.setActionType(Constant.getOperatingState(queueModel.getStatus()));
        // Any book value other than "0" counts as booked. This mirrors the "1"/"0" encoding used
        // when rows are built from server data.
        tableOptType.setBook(queueModel.getBook().equals("0") ? false : true);
        tableOptType.setVipNoState(queueModel.getGetVipNoState());
        // Drops only the first character and parses the rest as the sequence, so "A12" gives 12.
        // This assumes a one-character table-type prefix followed by digits only; anything else
        // makes parseInt throw NumberFormatException.
        tableOptType.setSequence(Integer.parseInt(queueModel.getQueuingNo().substring(1, queueModel.getQueuingNo().length())));
        return tableOptType;
    }

    /**
     * Keeps the input order, producing one TableOptType for each model under a single table type.
     */
    private static TaskSyncRequestEntity getTaskSyncRequestEntity(String type, List<QueueModel> queueModels) {
        List<TableOptType> tableOptTypeLst = new ArrayList<>();
        for (QueueModel queueModel : queueModels) {
            tableOptTypeLst.add(getTableOptType(queueModel));
        }
        TaskSyncRequestEntity taskSyncRequestEntity = new TaskSyncRequestEntity();
        taskSyncRequestEntity.setQueue(tableOptTypeLst);
        taskSyncRequestEntity.setTableType(type);
        return taskSyncRequestEntity;

    }

    /**
     * Sends one model in the same envelope the list overload uses: a queue list holding one
     * TaskSyncRequestEntity that holds one node.
     */
    public static Map<String, Object> transform2Json(@NotNull QueueModel queueModel) {
        if (queueModel == null) {
            throw new RuntimeException("QueueModel must be not null");
        }

        TableOptType tableOptType = getTableOptType(queueModel);

        List<TableOptType> tableOptTypes = new ArrayList<>();
        tableOptTypes.add(tableOptType);

        TaskSyncRequestEntity taskSyncRequest = new TaskSyncRequestEntity();
        taskSyncRequest.setQueue(tableOptTypes);
        taskSyncRequest.setTableType(queueModel.getTableType());

        List<TaskSyncRequestEntity> taskSyncRequests = new ArrayList<>();
        taskSyncRequests.add(taskSyncRequest);

        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("queue", taskSyncRequests);

        return map;
    }

    /**
     * Builds a single-action request. Unlike the other converters, the queue number goes out whole
     * (for example "A12") instead of being parsed into a sequence, and the action type is the
     * caller's type string, not one derived from the model's status.
     */
    public static QueueRequestEntity transformOperating2Json(String type, @NotNull QueueModel queueModel) {
        TableInfoEntity tableInfoEntity = new TableInfoEntity();
        tableInfoEntity.setUserPhone(queueModel.getUserMobile());
        tableInfoEntity.setChannel(queueModel.getGetNoWay().equals("0") ? "shop" : "wechat");
        tableInfoEntity.setCreateTime(queueModel.getCreateTime());
        tableInfoEntity.setPerson(queueModel.getPersonCount());
        // Only the exact value "0" gives false here; every other value means VIP.
        tableInfoEntity.setVip(queueModel.getIsVip().equals("0") ? false : true);
        tableInfoEntity.setUserIdentity(queueModel.getUserIdentity());

        QueueRequestEntity queueRequestEntity = new QueueRequestEntity();
        queueRequestEntity.setTimestamp(timestamp);
        queueRequestEntity.setActionType(type);
        queueRequestEntity.setQueueNO(queueModel.getQueuingNo());
        queueRequestEntity.setTableType(queueModel.getTableType());
        // With state 1 (no user took the number) the user field is null, even though
        // tableInfoEntity has already been filled above.
        queueRequestEntity.setUser(queueModel.getGetVipNoState() == 1 ? null : tableInfoEntity);
        queueRequestEntity.setVipNoState(queueModel.getGetVipNoState());
        return queueRequestEntity;
    }
}
