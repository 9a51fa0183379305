package com.welvemex.sass.model.http.exception;

/**
 * Any failure of a request, with the error code of {@link ERROR} or the server's own code.
 */
public class ApiException extends Exception {
    private final String code;
    /**
     * Not set by the constructor; null until setMsg is called.
     */
    private String msg;

    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
