/*
 * Holds a shop's integer counters and settings: a ticket number for each lettered queue and a
 * user-defined one, a device-wide batch number, a skipped ticket number for each lettered queue,
 * and a global app mode. Because it extends LitePal's DataSupport, each instance can be saved and
 * queried as a table row whose columns follow the fields. The class has no logic of its own beyond
 * plain accessors and a toString dump.
 */
package com.welvemex.sass.model;

import org.litepal.crud.DataSupport;

public class SassModel extends DataSupport {

    /**
     * LitePal treats a field named id as the table's primary key, so this stays 0 on a new object
     * until it is saved.
     */
    private int id;
    /**
     * Links the row to one shop; the setter accepts any string, including null.
     */
    private String shopID;
    /**
     * Stored as a bare int with no named values defined in this class.
     */
    private int globalAppMode; //全局应用模式
    /**
     * Per-queue ticket counters; as ints they start at 0 on a new object, and nothing here bounds
     * them, resets them or wraps them.
     */
    private int queueANo;
    private int queueBNo;
    private int queueCNo;
    private int queueDNo;
    private int queueFNo;
    private int queueGNo;
    private int queueUserDefinedNo; // 自定义来号


    private int batchNo; //整个手机本地的来号批号
    private int jumpANo; //A队列跳过的票号
    private int jumpBNo; //B队列跳过的票号
    /**
     * Skipped ticket values for the other lettered queues, stored the same way as jumpANo and
     * jumpBNo.
     */
    private int jumpCNo;
    private int jumpDNo;
    private int jumpENo;
    private int jumpFNo;
    private int jumpGNo;


    /**
     * Getters and setters only read and write the field, with no checks or conversion, and the
     * stored row changes only when the object is saved through DataSupport.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public int getGlobalAppMode() {
        return globalAppMode;
    }

    public void setGlobalAppMode(int globalAppMode) {
        this.globalAppMode = globalAppMode;
    }

    public int getQueueANo() {
        return queueANo;
    }

    public void setQueueANo(int queueANo) {
        this.queueANo = queueANo;
    }

    public int getQueueBNo() {
        return queueBNo;
    }

    public void setQueueBNo(int queueBNo) {
        this.queueBNo = queueBNo;
    }

    public int getQueueCNo() {
        return queueCNo;
    }

    public void setQueueCNo(int queueCNo) {
        this.queueCNo = queueCNo;
    }

    public int getQueueDNo() {
        return queueDNo;
    }

    public void setQueueDNo(int queueDNo) {
        this.queueDNo = queueDNo;
    }

    public int getQueueUserDefinedNo() {
        return queueUserDefinedNo;
    }

    public void setQueueUserDefinedNo(int queueUserDefinedNo) {
        this.queueUserDefinedNo = queueUserDefinedNo;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public int getJumpANo() {
        return jumpANo;
    }

    public void setJumpANo(int jumpANo) {
        this.jumpANo = jumpANo;
    }

    public int getJumpBNo() {
        return jumpBNo;
    }

    public void setJumpBNo(int jumpBNo) {
        this.jumpBNo = jumpBNo;
    }

    public int getJumpCNo() {
        return jumpCNo;
    }

    public void setJumpCNo(int jumpCNo) {
        this.jumpCNo = jumpCNo;
    }

    public int getJumpDNo() {
        return jumpDNo;
    }

    public void setJumpDNo(int jumpDNo) {
        this.jumpDNo = jumpDNo;
    }

    public int getJumpENo() {
        return jumpENo;
    }

    public void setJumpENo(int jumpENo) {
        this.jumpENo = jumpENo;
    }

    @Override
    public String toString() {
        // Builds one line such as SassModel{id=3, shopID='S1', globalAppMode=0, ...}; shopID is
        // wrapped in quotes, so a null shopID prints as 'null'. The text covers id, shopID, mode,
        // queue counters A to D and user-defined, batch number and jump values A to E.
        return "SassModel{" +
                "id=" + id +
                ", shopID='" + shopID + '\'' +
                ", globalAppMode=" + globalAppMode +
                ", queueANo=" + queueANo +
                ", queueBNo=" + queueBNo +
                ", queueCNo=" + queueCNo +
                ", queueDNo=" + queueDNo +
                ", queueUserDefinedNo=" + queueUserDefinedNo +
                ", batchNo=" + batchNo +
                ", jumpANo=" + jumpANo +
                ", jumpBNo=" + jumpBNo +
                ", jumpCNo=" + jumpCNo +
                ", jumpDNo=" + jumpDNo +
                ", jumpENo=" + jumpENo +
                '}';
    }

    /**
     * The queue F and G counters and jump F and G accessors behave like the earlier ones: plain
     * field reads and writes.
     */
    public int getQueueFNo() {
        return queueFNo;
    }

    public void setQueueFNo(int queueFNo) {
        this.queueFNo = queueFNo;
    }

    public int getQueueGNo() {
        return queueGNo;
    }

    public void setQueueGNo(int queueGNo) {
        this.queueGNo = queueGNo;
    }

    public int getJumpFNo() {
        return jumpFNo;
    }

    public void setJumpFNo(int jumpFNo) {
        this.jumpFNo = jumpFNo;
    }

    public int getJumpGNo() {
        return jumpGNo;
    }

    public void setJumpGNo(int jumpGNo) {
        this.jumpGNo = jumpGNo;
    }
}
