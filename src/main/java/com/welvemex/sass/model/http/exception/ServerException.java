package com.welvemex.sass.model.http.exception;

/**
 * A reply whose envelope reports failure; thrown inside map functions, so unchecked.
 */
public class ServerException extends RuntimeException {
    private final String code;
    private final String msg;

    /**
     * The message comes first, then the code, the reverse of ApiException's order.
     */
    public ServerException(String msg, String code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
