/*
 * Stores one queue ticket as a LitePal record by extending DataSupport. It holds identifiers for
 * shop, brand, group and user, the table type, the queue number, and contact and time values, all
 * as strings. It also holds int codes for deletion progress and VIP ticket progress, plus a
 * numeric timestamp. The STATE_ constants name the values of the two int codes. Setters store
 * their argument unchanged, toString prints every field for logging, and clone copies the fields
 * declared here into a new, separate instance.
 */
package com.welvemex.sass.model;

import org.litepal.crud.DataSupport;

public class QueueModel extends DataSupport {
    /**
     * Values for delOperaState; 0 is also the int default, so a new record starts as STATE_NORMAL
     * until something sets it.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING_TO_DELETE = 1;
    public static final int STATE_CONFIRMED_DELETED = 2;
    /**
     * Values for getVipNoState. They reuse 0 to 2 like the delete states above, so a constant from
     * one set compares equal to its twin in the other, and each set belongs only with its own
     * field.
     */
    public static final int STATE_IS_NO_VIP = 0;
    public static final int STATE_VIP_WAITING = 1;
    public static final int STATE_VIP_CONFIRMED = 2;

    /**
     * An int that is 0 on a new object; clone copies it along with everything else, so the
     * original and the copy report the same id.
     */
    private int id;
    /**
     * Held as an int, so it reads 0 rather than null before anything sets it; no constants in this
     * class name its values.
     */
    private int globalAppMode;
    /**
     * This and the string fields that follow start as null until set, apart from asyncLabel;
     * toString prints such a value as 'null' in quotes.
     */
    private String itemID;
    private String msgID;
    private String groupID;
    private String shopID;
    private String brandID;
    private String tableType;
    private String tableTypeName;
    private String queuingNo;
    private String lastRemindRemain;
    private String userID;
    private String mpID;
    private String openID;
    private String isReturnVoucher;
    /**
     * Held as a string, separate from the int getVipNoState; nothing in this class keeps the two
     * in step.
     */
    private String isVip;
    private String userSex;
    private String userMobile;
    private String status;
    private String getNoWay;
    private String actionTime;
    private String createTime;
    private String shopName;
    private String isRemoteRemind;
    private String inTableTime;
    private String wxUrl;
    /**
     * Held as text; this class never converts it to a number.
     */
    private String personCount;
    private String jiaohaoNum;
    private String orderTimeInHistory;
    private String dinningNum;
    private String getNumTime;
    private String skipNumber;
    /**
     * 是否正在删除，用于全部清空时，不再连续显示取号叫号消息
     * 0 - 正常状态
     * 1 - 正在删除
     * 2 - 已删除未更新数据库
     */
    private int delOperaState;
    /**
     * Holds one of STATE_IS_NO_VIP, STATE_VIP_WAITING or STATE_VIP_CONFIRMED; like delOperaState,
     * it defaults to 0, the no-VIP value.
     */
    private int getVipNoState;
    private String userIdentity;//用途：区分员工取号还是顾客取号
    /**
     * The only string field with an initial value, so a new record reads "0" here rather than
     * null; clone copies the current value instead of resetting it.
     */
    private String asyncLabel = "0";//是否更新成功队列过: 0 未更新，1 正在更新，2 已经更新过

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public int getGlobalAppMode() {
        return globalAppMode;
    }

    public void setGlobalAppMode(int globalAppMode) {
        this.globalAppMode = globalAppMode;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    /**
     * Declared after its accessors; inside methods Java resolves fields regardless of textual
     * order, so the placement has no effect.
     */
    private String book;//是否为预订单（注：用于区分队列数据，便于取号排序）0-否，1-是

    /**
     * Returns the numeric timestamp, which is 0 until set; the class never derives it from the
     * string time fields.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPersonCount() {
        return personCount;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    /**
     * The one time value held as a long; actionTime, createTime, getNumTime and the other time
     * strings are stored separately and never compared with it here.
     */
    private long timestamp;

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getTableType() {
        return tableType;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public String getTableTypeName() {
        return tableTypeName;
    }

    public void setTableTypeName(String tableTypeName) {
        this.tableTypeName = tableTypeName;
    }

    public String getQueuingNo() {
        return queuingNo;
    }

    public void setQueuingNo(String queuingNo) {
        this.queuingNo = queuingNo;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getMpID() {
        return mpID;
    }

    public void setMpID(String mpID) {
        this.mpID = mpID;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getIsReturnVoucher() {
        return isReturnVoucher;
    }

    public void setIsReturnVoucher(String isReturnVoucher) {
        this.isReturnVoucher = isReturnVoucher;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGetNoWay() {
        return getNoWay;
    }

    public void setGetNoWay(String getNoWay) {
        this.getNoWay = getNoWay;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLastRemindRemain() {
        return lastRemindRemain;
    }

    public void setLastRemindRemain(String lastRemindRemain) {
        this.lastRemindRemain = lastRemindRemain;
    }

    public String getIsRemoteRemind() {
        return isRemoteRemind;
    }

    public void setIsRemoteRemind(String isRemoteRemind) {
        this.isRemoteRemind = isRemoteRemind;
    }

    public String getInTableTime() {
        return inTableTime;
    }

    public void setInTableTime(String inTableTime) {
        this.inTableTime = inTableTime;
    }

    public String getJiaohaoNum() {
        return jiaohaoNum;
    }

    public void setJiaohaoNum(String jiaohaoNum) {
        this.jiaohaoNum = jiaohaoNum;
    }

    public String getOrderTimeInHistory() {
        return orderTimeInHistory;
    }

    public void setOrderTimeInHistory(String orderTimeInHistory) {
        this.orderTimeInHistory = orderTimeInHistory;
    }

    public String getDinningNum() {
        return dinningNum;
    }

    public void setDinningNum(String dinningNum) {
        this.dinningNum = dinningNum;
    }

    public String getGetNumTime() {
        return getNumTime;
    }

    public void setGetNumTime(String getNumTime) {
        this.getNumTime = getNumTime;
    }

    public int getDelOperaState() {
        return delOperaState;
    }

    /**
     * Stores the argument as given; the meaningful values are the delete constants 0 to 2 declared
     * at the top.
     */
    public void setDelOperaState(int delOperaState) {
        this.delOperaState = delOperaState;
    }

    public int getGetVipNoState() {
        return getVipNoState;
    }

    /**
     * Stores the argument as given; the meaningful values are the three VIP constants, which share
     * numbers with the delete constants.
     */
    public void setGetVipNoState(int getVipNoState) {
        this.getVipNoState = getVipNoState;
    }

    public String getSkipNumber() {
        return skipNumber;
    }

    public void setSkipNumber(String skipNumber) {
        this.skipNumber = skipNumber;
    }

    public String getAsyncLabel() {
        return asyncLabel;
    }

    /**
     * Stores the text unchanged; passing null replaces the "0" start value with null, which
     * toString then prints as 'null'.
     */
    public void setAsyncLabel(String asyncLabel) {
        this.asyncLabel = asyncLabel;
    }

    /**
     * Builds one line listing every field in a fixed order, with string values in single quotes
     * and numbers bare. For example, a fresh record begins QueueModel{id=0, globalAppMode=0,
     * itemID='null' and shows asyncLabel='0'.
     */
    @Override
    public String toString() {
        return "QueueModel{" +
                "id=" + id +
                ", globalAppMode=" + globalAppMode +
                ", itemID='" + itemID + '\'' +
                ", msgID='" + msgID + '\'' +
                ", groupID='" + groupID + '\'' +
                ", shopID='" + shopID + '\'' +
                ", brandID='" + brandID + '\'' +
                ", tableType='" + tableType + '\'' +
                ", tableTypeName='" + tableTypeName + '\'' +
                ", queuingNo='" + queuingNo + '\'' +
                ", lastRemindRemain='" + lastRemindRemain + '\'' +
                ", userID='" + userID + '\'' +
                ", mpID='" + mpID + '\'' +
                ", openID='" + openID + '\'' +
                ", isReturnVoucher='" + isReturnVoucher + '\'' +
                ", isVip='" + isVip + '\'' +
                ", userSex='" + userSex + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", status='" + status + '\'' +
                ", getNoWay='" + getNoWay + '\'' +
                ", actionTime='" + actionTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", shopName='" + shopName + '\'' +
                ", isRemoteRemind='" + isRemoteRemind + '\'' +
                ", inTableTime='" + inTableTime + '\'' +
                ", wxUrl='" + wxUrl + '\'' +
                ", personCount='" + personCount + '\'' +
                ", jiaohaoNum='" + jiaohaoNum + '\'' +
                ", orderTimeInHistory='" + orderTimeInHistory + '\'' +
                ", dinningNum='" + dinningNum + '\'' +
                ", getNumTime='" + getNumTime + '\'' +
                ", skipNumber='" + skipNumber + '\'' +
                ", delOperaState=" + delOperaState +
                ", getVipNoState=" + getVipNoState +
                ", userIdentity='" + userIdentity + '\'' +
                ", asyncLabel='" + asyncLabel + '\'' +
                ", timestamp=" + timestamp +
                ", book='" + book + '\'' +
                '}';
    }

    /**
     * Overrides Object.clone with a public method returning QueueModel. It never calls
     * super.clone, so the class needs no Cloneable marker and no CloneNotSupportedException can
     * arise.
     */
    @Override
    public QueueModel clone() {
        // The copy starts from the no-argument constructor, so any state held by DataSupport
        // itself is that of a new object; only the fields declared in this class are assigned
        // below.
        QueueModel newModel = new QueueModel();

        // Strings are immutable, so sharing their references still leaves two independent objects:
        // reassigning a field on one never changes the other.
        newModel.id = this.id;
        newModel.globalAppMode = this.globalAppMode;
        newModel.itemID = this.itemID;
        newModel.msgID = this.msgID;
        newModel.groupID = this.groupID;
        newModel.shopID = this.shopID;
        newModel.brandID = this.brandID;
        newModel.tableType = this.tableType;
        newModel.tableTypeName = this.tableTypeName;
        newModel.queuingNo = this.queuingNo;
        newModel.lastRemindRemain = this.lastRemindRemain;
        newModel.userID = this.userID;
        newModel.mpID = this.mpID;
        newModel.openID = this.openID;
        newModel.isReturnVoucher = this.isReturnVoucher;
        newModel.isVip = this.isVip;
        newModel.userSex = this.userSex;
        newModel.userMobile = this.userMobile;
        newModel.status = this.status;
        newModel.getNoWay = this.getNoWay;
        newModel.actionTime = this.actionTime;
        newModel.createTime = this.createTime;
        newModel.shopName = this.shopName;
        newModel.isRemoteRemind = this.isRemoteRemind;
        newModel.inTableTime = this.inTableTime;
        newModel.wxUrl = this.wxUrl;
        newModel.personCount = this.personCount;
        newModel.jiaohaoNum = this.jiaohaoNum;
        newModel.orderTimeInHistory = this.orderTimeInHistory;
        newModel.dinningNum = this.dinningNum;
        newModel.getNumTime = this.getNumTime;
        newModel.skipNumber = this.skipNumber;
        // State codes are copied as well, so cloning a record that is mid-delete yields a copy in
        // the same delete state.
        newModel.delOperaState = this.delOperaState;
        newModel.getVipNoState = this.getVipNoState;
        newModel.book = this.book;
        newModel.userIdentity = this.userIdentity;
        newModel.asyncLabel = this.asyncLabel;
        // The last assignment; together these cover every field the class declares, including book
        // and timestamp, which sit apart from the others in the field list.
        newModel.timestamp = this.timestamp;

        return newModel;
    }
}
