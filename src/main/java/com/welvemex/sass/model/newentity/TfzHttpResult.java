/*
 * A generic response envelope with a result code, a message and a payload of any type T.
 */
package com.welvemex.sass.model.newentity;

public class TfzHttpResult<T> {

    private String resultcode;
    private String resultmsg;
    private T data;

    /**
     * The accessors are named code and message while the fields are resultcode and resultmsg, so a
     * mapper that works by field names sees different keys from one that works by getters.
     */
    public String getCode() {
        return resultcode;
    }

    public void setCode(String resultcode) {
        this.resultcode = resultcode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return resultmsg;
    }

    public void setMessage(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    @Override
    public String toString() {
        // Logs label it HttpResult rather than the class name.
        return "HttpResult{" +
                "resultcode='" + resultcode + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                ", data=" + data +
                '}';
    }
}
