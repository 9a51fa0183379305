/*
 * Read-only holder for the shop host's reply envelope. It has no setters, so the fields are filled
 * reflectively by a deserializer, and success is kept as a String rather than a boolean.
 */
package com.welvemex.sass.model.newentity;

/**
 * Reply envelope of the shop host: {"success":true,"code":"..","message":"..","data":...}.
 */
public class ShopHttpResult<T> {
    private String success;
    private String code;
    private String message;
    private T data;

    public String getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
