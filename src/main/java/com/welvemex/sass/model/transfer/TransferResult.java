package com.welvemex.sass.model.transfer;

/**
 * The TV display's reply to one TransferRequest: {"uniqueKey":"<the request's key>","success":true}.
 */
public class TransferResult {
    private String uniqueKey;
    /**
     * A reply without this key reads as false, so it counts as a failure.
     */
    private boolean success;

    public String getUniqueKey() { return uniqueKey; }

    public boolean isSuccess() { return success; }
}
