/*
 * Response envelope for a VIP check: a result code, a success flag, a message, and a list of
 * DataBean records. DataBean holds only string fields, each with a plain getter and setter, so
 * times, rates, amounts and flags arrive as text and are not parsed or validated here. Nothing in
 * these classes keeps the code, the success flag and the data list consistent with each other.
 */
package com.welvemex.sass.model.entity;

import java.util.List;

public class VipCheckEntity {

    /**
     * Result code kept as text; isSuccess does not derive anything from it.
     */
    private String code;
    /**
     * Defaults to false until set, so an envelope that was never filled reads as unsuccessful.
     */
    private boolean success;
    private String msg;
    /**
     * Null until setData is called, so getData can return null as well as an empty list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so records can be created without an enclosing VipCheckEntity instance.
     */
    public static class DataBean {

        /**
         * createTime, sendTime, effectTime, actionTime, usingTime and validUntilDate are all free
         * text; no date format is enforced, and comparing them needs parsing by the caller.
         */
        private String createTime;
        private String giftStatus;
        private String userID;
        /**
         * Yes/no style values such as this one, hasPrivilegeOfWait and isHolidaysUsing are
         * strings, not booleans, so callers must compare against the exact text the server sends.
         */
        private String isCustomerPrice;
        private String getWay;
        private String groupName;
        private String itemID;
        private String giftType;
        private String validUntilDate;
        /**
         * Rates are strings, so their scale (fraction or percent) is not fixed by this class.
         */
        private String pointRate;
        /**
         * Monetary amount kept as text; there is no rounding or numeric check.
         */
        private String usedMoney;
        private String cardID;
        private String sendTime;
        /**
         * Kept as one string even if it lists several order types; no splitting happens here.
         */
        private String supportOrderType;
        private String effectTime;
        /**
         * moneyTopLimitType is meant to be read together with moneyTopLimitValue below; the two
         * are set independently, and no pairing is checked.
         */
        private String moneyTopLimitType;
        private String hasPrivilegeOfWait;
        private String eventItemID;
        private String actionTime;
        private String isHolidaysUsing;
        private String groupID;
        private String giftName;
        /**
         * numberOfTimeValue pairs with numberOfTimeType; usedNumberOfTime is a separate string,
         * and no rule here keeps the used count at or below the value.
         */
        private String numberOfTimeValue;
        private String numberOfTimeType;
        private String usedNumberOfTime;
        private String usingTime;
        /**
         * sendShopID and sendShopName are independent fields, and no check ties the name to the
         * ID.
         */
        private String sendShopID;
        private String sendShopName;
        /**
         * Discount rate as text, like pointRate, with no range enforced.
         */
        private String discountRate;
        private String usingTimeType;
        /**
         * A single string, whatever structure the sender packs into it.
         */
        private String userInfo;
        private String giftItemID;
        /**
         * The limit value paired with moneyTopLimitType; it stays null until set.
         */
        private String moneyTopLimitValue;
        /**
         * Scope stays as raw text; interpreting it is left to the caller.
         */
        private String foodScope;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGiftStatus() {
            return giftStatus;
        }

        public void setGiftStatus(String giftStatus) {
            this.giftStatus = giftStatus;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        /**
         * Returns the raw flag text; null means it was never set.
         */
        public String getIsCustomerPrice() {
            return isCustomerPrice;
        }

        public void setIsCustomerPrice(String isCustomerPrice) {
            this.isCustomerPrice = isCustomerPrice;
        }

        public String getGetWay() {
            return getWay;
        }

        public void setGetWay(String getWay) {
            this.getWay = getWay;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getItemID() {
            return itemID;
        }

        public void setItemID(String itemID) {
            this.itemID = itemID;
        }

        public String getGiftType() {
            return giftType;
        }

        public void setGiftType(String giftType) {
            this.giftType = giftType;
        }

        public String getValidUntilDate() {
            return validUntilDate;
        }

        public void setValidUntilDate(String validUntilDate) {
            this.validUntilDate = validUntilDate;
        }

        public String getPointRate() {
            return pointRate;
        }

        public void setPointRate(String pointRate) {
            this.pointRate = pointRate;
        }

        public String getUsedMoney() {
            return usedMoney;
        }

        public void setUsedMoney(String usedMoney) {
            this.usedMoney = usedMoney;
        }

        public String getCardID() {
            return cardID;
        }

        public void setCardID(String cardID) {
            this.cardID = cardID;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getSupportOrderType() {
            return supportOrderType;
        }

        public void setSupportOrderType(String supportOrderType) {
            this.supportOrderType = supportOrderType;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(String effectTime) {
            this.effectTime = effectTime;
        }

        public String getMoneyTopLimitType() {
            return moneyTopLimitType;
        }

        public void setMoneyTopLimitType(String moneyTopLimitType) {
            this.moneyTopLimitType = moneyTopLimitType;
        }

        public String getHasPrivilegeOfWait() {
            return hasPrivilegeOfWait;
        }

        public void setHasPrivilegeOfWait(String hasPrivilegeOfWait) {
            this.hasPrivilegeOfWait = hasPrivilegeOfWait;
        }

        public String getEventItemID() {
            return eventItemID;
        }

        public void setEventItemID(String eventItemID) {
            this.eventItemID = eventItemID;
        }

        public String getActionTime() {
            return actionTime;
        }

        public void setActionTime(String actionTime) {
            this.actionTime = actionTime;
        }

        public String getIsHolidaysUsing() {
            return isHolidaysUsing;
        }

        public void setIsHolidaysUsing(String isHolidaysUsing) {
            this.isHolidaysUsing = isHolidaysUsing;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        /**
         * Returns the value as text; arithmetic against usedNumberOfTime needs parsing first.
         */
        public String getNumberOfTimeValue() {
            return numberOfTimeValue;
        }

        public void setNumberOfTimeValue(String numberOfTimeValue) {
            this.numberOfTimeValue = numberOfTimeValue;
        }

        public String getNumberOfTimeType() {
            return numberOfTimeType;
        }

        public void setNumberOfTimeType(String numberOfTimeType) {
            this.numberOfTimeType = numberOfTimeType;
        }

        public String getUsedNumberOfTime() {
            return usedNumberOfTime;
        }

        public void setUsedNumberOfTime(String usedNumberOfTime) {
            this.usedNumberOfTime = usedNumberOfTime;
        }

        public String getUsingTime() {
            return usingTime;
        }

        public void setUsingTime(String usingTime) {
            this.usingTime = usingTime;
        }

        public String getSendShopID() {
            return sendShopID;
        }

        public void setSendShopID(String sendShopID) {
            this.sendShopID = sendShopID;
        }

        public String getSendShopName() {
            return sendShopName;
        }

        public void setSendShopName(String sendShopName) {
            this.sendShopName = sendShopName;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public String getUsingTimeType() {
            return usingTimeType;
        }

        public void setUsingTimeType(String usingTimeType) {
            this.usingTimeType = usingTimeType;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }

        public String getGiftItemID() {
            return giftItemID;
        }

        public void setGiftItemID(String giftItemID) {
            this.giftItemID = giftItemID;
        }

        public String getMoneyTopLimitValue() {
            return moneyTopLimitValue;
        }

        public void setMoneyTopLimitValue(String moneyTopLimitValue) {
            this.moneyTopLimitValue = moneyTopLimitValue;
        }

        public String getFoodScope() {
            return foodScope;
        }

        /**
         * Like every setter here, this stores the value as given, with no trimming or validation.
         */
        public void setFoodScope(String foodScope) {
            this.foodScope = foodScope;
        }
    }
}
