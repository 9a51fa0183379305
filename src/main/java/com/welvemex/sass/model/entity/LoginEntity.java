/*
 * Holds one flat record of shop settings and session values, read and written only through paired
 * getters and setters with no validation, derivation or cross-field logic. Table types are spread
 * over parallel fields suffixed A, B, C, D, F, G and userDefined, so each type's name, active
 * flag, SMS remind count and people range sit in separate members rather than in a collection.
 * Integer flags and counts read as 0 and strings as null until set. The class is Serializable, and
 * toString renders most, but not all, fields as one line.
 */
package com.welvemex.sass.model.entity;

import java.io.Serializable;

/**
 * Implements Serializable so a whole instance, including every private field below, can be written
 * to and restored from an object stream; none of the fields is transient, and each is a primitive
 * or a String, which are themselves serializable.
 */
public class LoginEntity implements Serializable {
    /**
     * Pinned to 1L so a stream stays readable when fields are added: a stream that lacks some
     * fields, such as the F and G group, still deserializes and leaves those ints at 0 and strings
     * at null, whereas a computed UID would change with the field set and the read would be
     * rejected.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Time values here and in actionTime and date are kept as raw Strings; the class neither
     * parses them nor checks their format.
     */
    private String createTime;
    /**
     * Template text is stored as a single String, as are printTemplateStr and SMSTemplateStr; no
     * placeholder substitution happens in this class.
     */
    private String voiceCallingTemplate;
    /**
     * First of the per-table-type groups: types A, B, C, D, F and G each have an upper people
     * limit, a start people count, a name, an active flag and an SMS remind count, all independent
     * fields with no check that start does not exceed upper.
     */
    private int tableTypeUpperLimitNumberPeople_A;
    private int tableTypeUpperLimitNumberPeople_B;
    private int tableTypeUpperLimitNumberPeople_C;
    private int tableTypeUpperLimitNumberPeople_D;
    /**
     * The userDefined type has no start or upper people fields; it carries this int instead,
     * alongside its name, active flag and SMS remind count.
     */
    private int tableTypeNameMaxNumber_userDefined;
    private String remoteQueuingClosedRemark;
    private String APPSetPwd;
    /**
     * This and the other is-prefixed settings are ints, not booleans, so any int value is accepted
     * and an unset flag reads as 0.
     */
    private int isRemoteSMSRemind;
    private int isSMSRemind;
    private String actionTime;
    private int isActiveRemoteQueuing;
    /**
     * Unlike the other String identifiers such as shopID and brandID, toString prints this value
     * without surrounding single quotes.
     */
    private String groupID;
    private String tableTypeName_A;
    private String tableTypeName_B;
    private String tableTypeName_C;
    private String tableTypeName_D;
    private String tableTypeName_userDefined;
    private int isVoiceCalling;
    /**
     * Stored and returned unchanged; nothing in this class maps the int to a meaning or pairs it
     * with actionTime.
     */
    private int action;
    private String printTemplateStr;
    private int remoteQueuingStatus;
    private String shopAPPVersionNo;
    private int isActiveTableType_A;
    private int isActiveTableType_B;
    private int isActiveTableType_C;
    private int isActiveTableType_D;
    private int isActiveTableType_userDefined;
    /**
     * Kept as a plain int with no unit conversion or range check, so zero or negative values pass
     * through exactly as set.
     */
    private int remoteQueuingMaxDistance;
    private int tableTypeSMSRemindNoCount_A;
    private int tableTypeSMSRemindNoCount_B;
    private int tableTypeSMSRemindNoCount_C;
    private int tableTypeSMSRemindNoCount_D;
    private int tableTypeSMSRemindNoCount_userDefined;
    private int isPrintReceipts;
    private String shopAPPLoginKey;
    private String SMSTemplateStr;
    private int tableTypeStartNumberPeople_A;
    private int tableTypeStartNumberPeople_B;
    private int tableTypeStartNumberPeople_C;
    private int tableTypeStartNumberPeople_D;
    private String shopID;
    /**
     * Capitalized field name, unlike its neighbours; see its accessors for how that name surfaces.
     */
    private String WaitLongReturnVoucher;
    private String shopName;
    private String wxUrl;
    private String date;
    private String brandID;
    private String audioPath;
    /**
     * Held as a String, while the other flag-like settings are ints, so callers compare text
     * rather than numbers.
     */
    private String iSShowSoldout;
    /**
     * The only field in this first block that toString leaves out of its output.
     */
    private String reminderPath;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVoiceCallingTemplate() {
        return voiceCallingTemplate;
    }

    public void setVoiceCallingTemplate(String voiceCallingTemplate) {
        this.voiceCallingTemplate = voiceCallingTemplate;
    }

    public int getTableTypeUpperLimitNumberPeople_A() {
        return tableTypeUpperLimitNumberPeople_A;
    }

    /**
     * Stores the value as given; nothing here compares it with tableTypeStartNumberPeople_A, so a
     * start of 5 with an upper limit of 2 is kept unchanged.
     */
    public void setTableTypeUpperLimitNumberPeople_A(int tableTypeUpperLimitNumberPeople_A) {
        this.tableTypeUpperLimitNumberPeople_A = tableTypeUpperLimitNumberPeople_A;
    }

    public int getTableTypeUpperLimitNumberPeople_B() {
        return tableTypeUpperLimitNumberPeople_B;
    }

    public void setTableTypeUpperLimitNumberPeople_B(int tableTypeUpperLimitNumberPeople_B) {
        this.tableTypeUpperLimitNumberPeople_B = tableTypeUpperLimitNumberPeople_B;
    }

    public int getTableTypeUpperLimitNumberPeople_C() {
        return tableTypeUpperLimitNumberPeople_C;
    }

    public void setTableTypeUpperLimitNumberPeople_C(int tableTypeUpperLimitNumberPeople_C) {
        this.tableTypeUpperLimitNumberPeople_C = tableTypeUpperLimitNumberPeople_C;
    }

    public int getTableTypeUpperLimitNumberPeople_D() {
        return tableTypeUpperLimitNumberPeople_D;
    }

    public void setTableTypeUpperLimitNumberPeople_D(int tableTypeUpperLimitNumberPeople_D) {
        this.tableTypeUpperLimitNumberPeople_D = tableTypeUpperLimitNumberPeople_D;
    }

    public int getTableTypeNameMaxNumber_userDefined() {
        return tableTypeNameMaxNumber_userDefined;
    }

    public void setTableTypeNameMaxNumber_userDefined(int tableTypeNameMaxNumber_userDefined) {
        this.tableTypeNameMaxNumber_userDefined = tableTypeNameMaxNumber_userDefined;
    }

    public String getRemoteQueuingClosedRemark() {
        return remoteQueuingClosedRemark;
    }

    public void setRemoteQueuingClosedRemark(String remoteQueuingClosedRemark) {
        this.remoteQueuingClosedRemark = remoteQueuingClosedRemark;
    }

    /**
     * Because the name after get starts with two capitals, JavaBeans introspection keeps the
     * property name as APPSetPwd instead of lowercasing its first letter, so accessor-based and
     * field-based mapping agree.
     */
    public String getAPPSetPwd() {
        return APPSetPwd;
    }

    public void setAPPSetPwd(String APPSetPwd) {
        this.APPSetPwd = APPSetPwd;
    }

    /**
     * Returns whatever int was last set, 0 if never set; no other flag is consulted.
     */
    public int getIsRemoteSMSRemind() {
        return isRemoteSMSRemind;
    }

    public void setIsRemoteSMSRemind(int isRemoteSMSRemind) {
        this.isRemoteSMSRemind = isRemoteSMSRemind;
    }

    public int getIsSMSRemind() {
        return isSMSRemind;
    }

    public void setIsSMSRemind(int isSMSRemind) {
        this.isSMSRemind = isSMSRemind;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    /**
     * Independent of remoteQueuingStatus and remoteQueuingClosedRemark; setting one does not
     * change the others.
     */
    public int getIsActiveRemoteQueuing() {
        return isActiveRemoteQueuing;
    }

    public void setIsActiveRemoteQueuing(int isActiveRemoteQueuing) {
        this.isActiveRemoteQueuing = isActiveRemoteQueuing;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getTableTypeName_A() {
        return tableTypeName_A;
    }

    public void setTableTypeName_A(String tableTypeName_A) {
        this.tableTypeName_A = tableTypeName_A;
    }

    public String getTableTypeName_B() {
        return tableTypeName_B;
    }

    public void setTableTypeName_B(String tableTypeName_B) {
        this.tableTypeName_B = tableTypeName_B;
    }

    public String getTableTypeName_C() {
        return tableTypeName_C;
    }

    public void setTableTypeName_C(String tableTypeName_C) {
        this.tableTypeName_C = tableTypeName_C;
    }

    public String getTableTypeName_D() {
        return tableTypeName_D;
    }

    public void setTableTypeName_D(String tableTypeName_D) {
        this.tableTypeName_D = tableTypeName_D;
    }

    public String getTableTypeName_userDefined() {
        return tableTypeName_userDefined;
    }

    public void setTableTypeName_userDefined(String tableTypeName_userDefined) {
        this.tableTypeName_userDefined = tableTypeName_userDefined;
    }

    public int getIsVoiceCalling() {
        return isVoiceCalling;
    }

    public void setIsVoiceCalling(int isVoiceCalling) {
        this.isVoiceCalling = isVoiceCalling;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getPrintTemplateStr() {
        return printTemplateStr;
    }

    public void setPrintTemplateStr(String printTemplateStr) {
        this.printTemplateStr = printTemplateStr;
    }

    public int getRemoteQueuingStatus() {
        return remoteQueuingStatus;
    }

    public void setRemoteQueuingStatus(int remoteQueuingStatus) {
        this.remoteQueuingStatus = remoteQueuingStatus;
    }

    public String getShopAPPVersionNo() {
        return shopAPPVersionNo;
    }

    public void setShopAPPVersionNo(String shopAPPVersionNo) {
        this.shopAPPVersionNo = shopAPPVersionNo;
    }

    public int getIsActiveTableType_A() {
        return isActiveTableType_A;
    }

    public void setIsActiveTableType_A(int isActiveTableType_A) {
        this.isActiveTableType_A = isActiveTableType_A;
    }

    public int getIsActiveTableType_B() {
        return isActiveTableType_B;
    }

    public void setIsActiveTableType_B(int isActiveTableType_B) {
        this.isActiveTableType_B = isActiveTableType_B;
    }

    public int getIsActiveTableType_C() {
        return isActiveTableType_C;
    }

    public void setIsActiveTableType_C(int isActiveTableType_C) {
        this.isActiveTableType_C = isActiveTableType_C;
    }

    public int getIsActiveTableType_D() {
        return isActiveTableType_D;
    }

    public void setIsActiveTableType_D(int isActiveTableType_D) {
        this.isActiveTableType_D = isActiveTableType_D;
    }

    public int getIsActiveTableType_userDefined() {
        return isActiveTableType_userDefined;
    }

    public void setIsActiveTableType_userDefined(int isActiveTableType_userDefined) {
        this.isActiveTableType_userDefined = isActiveTableType_userDefined;
    }

    public int getRemoteQueuingMaxDistance() {
        return remoteQueuingMaxDistance;
    }

    public void setRemoteQueuingMaxDistance(int remoteQueuingMaxDistance) {
        this.remoteQueuingMaxDistance = remoteQueuingMaxDistance;
    }

    public int getTableTypeSMSRemindNoCount_A() {
        return tableTypeSMSRemindNoCount_A;
    }

    public void setTableTypeSMSRemindNoCount_A(int tableTypeSMSRemindNoCount_A) {
        this.tableTypeSMSRemindNoCount_A = tableTypeSMSRemindNoCount_A;
    }

    public int getTableTypeSMSRemindNoCount_B() {
        return tableTypeSMSRemindNoCount_B;
    }

    public void setTableTypeSMSRemindNoCount_B(int tableTypeSMSRemindNoCount_B) {
        this.tableTypeSMSRemindNoCount_B = tableTypeSMSRemindNoCount_B;
    }

    public int getTableTypeSMSRemindNoCount_C() {
        return tableTypeSMSRemindNoCount_C;
    }

    public void setTableTypeSMSRemindNoCount_C(int tableTypeSMSRemindNoCount_C) {
        this.tableTypeSMSRemindNoCount_C = tableTypeSMSRemindNoCount_C;
    }

    public int getTableTypeSMSRemindNoCount_D() {
        return tableTypeSMSRemindNoCount_D;
    }

    public void setTableTypeSMSRemindNoCount_D(int tableTypeSMSRemindNoCount_D) {
        this.tableTypeSMSRemindNoCount_D = tableTypeSMSRemindNoCount_D;
    }

    public int getTableTypeSMSRemindNoCount_userDefined() {
        return tableTypeSMSRemindNoCount_userDefined;
    }

    public void setTableTypeSMSRemindNoCount_userDefined(int tableTypeSMSRemindNoCount_userDefined) {
        this.tableTypeSMSRemindNoCount_userDefined = tableTypeSMSRemindNoCount_userDefined;
    }

    public int getIsPrintReceipts() {
        return isPrintReceipts;
    }

    public void setIsPrintReceipts(int isPrintReceipts) {
        this.isPrintReceipts = isPrintReceipts;
    }

    public String getShopAPPLoginKey() {
        return shopAPPLoginKey;
    }

    public void setShopAPPLoginKey(String shopAPPLoginKey) {
        this.shopAPPLoginKey = shopAPPLoginKey;
    }

    /**
     * As with getAPPSetPwd, the leading run of capitals means JavaBeans introspection reports the
     * property as SMSTemplateStr, matching the field name.
     */
    public String getSMSTemplateStr() {
        return SMSTemplateStr;
    }

    public void setSMSTemplateStr(String SMSTemplateStr) {
        this.SMSTemplateStr = SMSTemplateStr;
    }

    public int getTableTypeStartNumberPeople_A() {
        return tableTypeStartNumberPeople_A;
    }

    public void setTableTypeStartNumberPeople_A(int tableTypeStartNumberPeople_A) {
        this.tableTypeStartNumberPeople_A = tableTypeStartNumberPeople_A;
    }

    public int getTableTypeStartNumberPeople_B() {
        return tableTypeStartNumberPeople_B;
    }

    public void setTableTypeStartNumberPeople_B(int tableTypeStartNumberPeople_B) {
        this.tableTypeStartNumberPeople_B = tableTypeStartNumberPeople_B;
    }

    public int getTableTypeStartNumberPeople_C() {
        return tableTypeStartNumberPeople_C;
    }

    public void setTableTypeStartNumberPeople_C(int tableTypeStartNumberPeople_C) {
        this.tableTypeStartNumberPeople_C = tableTypeStartNumberPeople_C;
    }

    public int getTableTypeStartNumberPeople_D() {
        return tableTypeStartNumberPeople_D;
    }

    public void setTableTypeStartNumberPeople_D(int tableTypeStartNumberPeople_D) {
        this.tableTypeStartNumberPeople_D = tableTypeStartNumberPeople_D;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    /**
     * Under JavaBeans naming this getter exposes the property as waitLongReturnVoucher with a
     * lowercase w, while the field is WaitLongReturnVoucher, so tools that map by field name and
     * tools that map by accessor see different spellings.
     */
    public String getWaitLongReturnVoucher() {
        return WaitLongReturnVoucher;
    }

    /**
     * The assignment has no this. qualifier, yet it still reaches the field, because the parameter
     * waitLongReturnVoucher differs from WaitLongReturnVoucher in the case of its first letter and
     * so does not shadow it.
     */
    public void setWaitLongReturnVoucher(String waitLongReturnVoucher) {
        WaitLongReturnVoucher = waitLongReturnVoucher;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    /**
     * The accessor pair getiSShowSoldout and setiSShowSoldout keeps the field's unusual casing;
     * JavaBeans introspection reads the property as iSShowSoldout, since its first character is
     * already lowercase.
     */
    public String getiSShowSoldout() {
        return iSShowSoldout;
    }

    public void setiSShowSoldout(String iSShowSoldout) {
        this.iSShowSoldout = iSShowSoldout;
    }

    public String getReminderPath() {
        return reminderPath;
    }

    public void setReminderPath(String reminderPath) {
        this.reminderPath = reminderPath;
    }

    /**
     * Builds a single-line dump labelled DataBean rather than the class name, listing fields in
     * declaration order from createTime to iSShowSoldout. reminderPath and every F and G field are
     * left out, so a new field appears only if it is added to this chain by hand. String fields
     * are wrapped in single quotes except groupID, and a null String prints as the text null.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "createTime='" + createTime + '\'' +
                ", voiceCallingTemplate='" + voiceCallingTemplate + '\'' +
                ", tableTypeUpperLimitNumberPeople_A=" + tableTypeUpperLimitNumberPeople_A +
                ", tableTypeUpperLimitNumberPeople_B=" + tableTypeUpperLimitNumberPeople_B +
                ", tableTypeUpperLimitNumberPeople_C=" + tableTypeUpperLimitNumberPeople_C +
                ", tableTypeUpperLimitNumberPeople_D=" + tableTypeUpperLimitNumberPeople_D +
                ", tableTypeNameMaxNumber_userDefined=" + tableTypeNameMaxNumber_userDefined +
                ", remoteQueuingClosedRemark='" + remoteQueuingClosedRemark + '\'' +
                ", APPSetPwd='" + APPSetPwd + '\'' +
                ", isRemoteSMSRemind=" + isRemoteSMSRemind +
                ", isSMSRemind=" + isSMSRemind +
                ", actionTime='" + actionTime + '\'' +
                ", isActiveRemoteQueuing=" + isActiveRemoteQueuing +
                ", groupID=" + groupID +
                ", tableTypeName_A='" + tableTypeName_A + '\'' +
                ", tableTypeName_B='" + tableTypeName_B + '\'' +
                ", tableTypeName_C='" + tableTypeName_C + '\'' +
                ", tableTypeName_D='" + tableTypeName_D + '\'' +
                ", tableTypeName_userDefined='" + tableTypeName_userDefined + '\'' +
                ", isVoiceCalling=" + isVoiceCalling +
                ", action=" + action +
                ", printTemplateStr='" + printTemplateStr + '\'' +
                ", remoteQueuingStatus=" + remoteQueuingStatus +
                ", shopAPPVersionNo='" + shopAPPVersionNo + '\'' +
                ", isActiveTableType_A=" + isActiveTableType_A +
                ", isActiveTableType_B=" + isActiveTableType_B +
                ", isActiveTableType_C=" + isActiveTableType_C +
                ", isActiveTableType_D=" + isActiveTableType_D +
                ", isActiveTableType_userDefined=" + isActiveTableType_userDefined +
                ", remoteQueuingMaxDistance=" + remoteQueuingMaxDistance +
                ", tableTypeSMSRemindNoCount_A=" + tableTypeSMSRemindNoCount_A +
                ", tableTypeSMSRemindNoCount_B=" + tableTypeSMSRemindNoCount_B +
                ", tableTypeSMSRemindNoCount_C=" + tableTypeSMSRemindNoCount_C +
                ", tableTypeSMSRemindNoCount_D=" + tableTypeSMSRemindNoCount_D +
                ", tableTypeSMSRemindNoCount_userDefined=" + tableTypeSMSRemindNoCount_userDefined +
                ", isPrintReceipts=" + isPrintReceipts +
                ", shopAPPLoginKey='" + shopAPPLoginKey + '\'' +
                ", SMSTemplateStr='" + SMSTemplateStr + '\'' +
                ", tableTypeStartNumberPeople_A=" + tableTypeStartNumberPeople_A +
                ", tableTypeStartNumberPeople_B=" + tableTypeStartNumberPeople_B +
                ", tableTypeStartNumberPeople_C=" + tableTypeStartNumberPeople_C +
                ", tableTypeStartNumberPeople_D=" + tableTypeStartNumberPeople_D +
                ", shopID='" + shopID + '\'' +
                ", WaitLongReturnVoucher='" + WaitLongReturnVoucher + '\'' +
                ", shopName='" + shopName + '\'' +
                ", wxUrl='" + wxUrl + '\'' +
                ", date='" + date + '\'' +
                ", brandID='" + brandID + '\'' +
                ", audioPath='" + audioPath + '\'' +
                ", iSShowSoldout='" + iSShowSoldout + '\'' +
                '}';
    }

    /**
     * Second set of table-type fields, declared after toString and following the same per-type
     * pattern as A to D; they read as 0 or null until set and never appear in toString output.
     */
    private int tableTypeUpperLimitNumberPeople_F;
    private int tableTypeUpperLimitNumberPeople_G;
    private String tableTypeName_F;
    private String tableTypeName_G;
    private int isActiveTableType_F;
    private int isActiveTableType_G;
    private int tableTypeSMSRemindNoCount_F;
    private int tableTypeSMSRemindNoCount_G;
    private int tableTypeStartNumberPeople_F;
    private int tableTypeStartNumberPeople_G;

    /**
     * Same plain pass-through as the A to D getters; reading before any set returns 0.
     */
    public int getTableTypeUpperLimitNumberPeople_F() {
        return tableTypeUpperLimitNumberPeople_F;
    }

    public void setTableTypeUpperLimitNumberPeople_F(int tableTypeUpperLimitNumberPeople_F) {
        this.tableTypeUpperLimitNumberPeople_F = tableTypeUpperLimitNumberPeople_F;
    }

    public int getTableTypeUpperLimitNumberPeople_G() {
        return tableTypeUpperLimitNumberPeople_G;
    }

    public void setTableTypeUpperLimitNumberPeople_G(int tableTypeUpperLimitNumberPeople_G) {
        this.tableTypeUpperLimitNumberPeople_G = tableTypeUpperLimitNumberPeople_G;
    }

    /**
     * Returns null until a name is set; nothing links this name to the active flag of the same
     * type.
     */
    public String getTableTypeName_F() {
        return tableTypeName_F;
    }

    public void setTableTypeName_F(String tableTypeName_F) {
        this.tableTypeName_F = tableTypeName_F;
    }

    public String getTableTypeName_G() {
        return tableTypeName_G;
    }

    public void setTableTypeName_G(String tableTypeName_G) {
        this.tableTypeName_G = tableTypeName_G;
    }

    /**
     * An int flag like the other isActiveTableType fields, so any value can be stored and
     * returned.
     */
    public int getIsActiveTableType_F() {
        return isActiveTableType_F;
    }

    public void setIsActiveTableType_F(int isActiveTableType_F) {
        this.isActiveTableType_F = isActiveTableType_F;
    }

    public int getIsActiveTableType_G() {
        return isActiveTableType_G;
    }

    public void setIsActiveTableType_G(int isActiveTableType_G) {
        this.isActiveTableType_G = isActiveTableType_G;
    }

    public int getTableTypeSMSRemindNoCount_F() {
        return tableTypeSMSRemindNoCount_F;
    }

    public void setTableTypeSMSRemindNoCount_F(int tableTypeSMSRemindNoCount_F) {
        this.tableTypeSMSRemindNoCount_F = tableTypeSMSRemindNoCount_F;
    }

    public int getTableTypeSMSRemindNoCount_G() {
        return tableTypeSMSRemindNoCount_G;
    }

    public void setTableTypeSMSRemindNoCount_G(int tableTypeSMSRemindNoCount_G) {
        this.tableTypeSMSRemindNoCount_G = tableTypeSMSRemindNoCount_G;
    }

    public int getTableTypeStartNumberPeople_F() {
        return tableTypeStartNumberPeople_F;
    }

    /**
     * Like the other start counts, no check ties this value to tableTypeUpperLimitNumberPeople_F.
     */
    public void setTableTypeStartNumberPeople_F(int tableTypeStartNumberPeople_F) {
        this.tableTypeStartNumberPeople_F = tableTypeStartNumberPeople_F;
    }

    public int getTableTypeStartNumberPeople_G() {
        return tableTypeStartNumberPeople_G;
    }

    /**
     * Last setter of the G group, storing the value as given with no comparison to the G upper
     * limit.
     */
    public void setTableTypeStartNumberPeople_G(int tableTypeStartNumberPeople_G) {
        this.tableTypeStartNumberPeople_G = tableTypeStartNumberPeople_G;
    }
}
