/*
 * Plain bean for one queued customer as the server reports it. Every field except status has a
 * setter, so status is only ever read back. createTime and person stay as raw strings and are not
 * parsed.
 */
package com.welvemex.sass.model.newentity;

/**
 * One customer of a queue number; channel "shop" or "wechat", status WAITING, PASS, DINING or
 * CANCELED.
 */
public class TableInfoEntity {
    private String userPhone;
    private String channel;
    private String createTime;
    private String person;
    /**
     * Primitive, so a new entity reads false until setVip is called or a deserializer fills it.
     */
    private boolean vip;
    private String userIdentity;
    /**
     * No setter exists, so this is only set when the entity is built reflectively from a reply.
     */
    private String status;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getStatus() {
        return status;
    }
}
