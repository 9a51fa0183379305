package com.welvemex.sass.model.newentity;

/**
 * Address printed as a QR code on the ticket.
 */
public class QRCodeEntity {
    /**
     * Null when the reply has no wxUrl field; nothing here checks it.
     */
    private String wxUrl;

    public String getWxUrl() {
        return wxUrl;
    }
}
