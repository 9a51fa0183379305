/*
 * Result callback for a request: a typed value on success, a message on failure.
 */
package com.welvemex.sass.callback;

public interface HttpCallback<T> {
    void onResponse(T t);
    void onFailure(String msg);
}
