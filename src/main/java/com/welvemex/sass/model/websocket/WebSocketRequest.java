/*
 * Outgoing push-channel frame built only through setters. Which fields are used depends on
 * msgType.
 */
package com.welvemex.sass.model.websocket;

/**
 * A frame the device sends on the push channel: msgType 0 handshake, 1 heartbeat, 3 ack of ID.
 */
public class WebSocketRequest {
    private int msgType;
    private int deviceType;
    private long shopId;
    private String clientId;
    private String deviceToken;
    /**
     * Boxed, so it can stay null on frames that are not acks.
     */
    private Long ID;

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }
}
