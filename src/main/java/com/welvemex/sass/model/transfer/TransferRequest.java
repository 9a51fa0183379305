/*
 * Generic envelope of one message to the TV. uniqueKey pairs the message with the TransferResult
 * that echoes it. transferType selects the payload kind using the codes listed in TransferData.
 * data holds the payload itself.
 */
package com.welvemex.sass.model.transfer;

/**
 * One message to the TV display; Gson writes it as {"uniqueKey","transferType","data"}.
 */
public class TransferRequest<T> {
    private String uniqueKey;
    /**
     * Primitive, so an unset request carries 0. The payload stored in data must match this code.
     */
    private int transferType;
    private T data;

    public String getUniqueKey() { return uniqueKey; }

    public void setUniqueKey(String uniqueKey) { this.uniqueKey = uniqueKey; }

    public int getTransferType() { return transferType; }

    public void setTransferType(int transferType) { this.transferType = transferType; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }
}
