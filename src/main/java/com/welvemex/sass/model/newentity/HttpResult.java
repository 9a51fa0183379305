/*
 * Gson fills the private fields. success is kept as a String, so a JSON true arrives as the text
 * "true".
 */
package com.welvemex.sass.model.newentity;

/**
 * Reply envelope of the queue host: {"success":true,"code":"..","msg":"..","data":...}.
 */
public class HttpResult<T> {
    private String success;
    private String code;
    private String msg;
    /**
     * The concrete type of data comes from the service method's declared return type.
     */
    private T data;

    public String getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
