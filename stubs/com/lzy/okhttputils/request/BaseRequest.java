// Stand-in for lzy okhttputils' BaseRequest: the address of a request.
package com.lzy.okhttputils.request;

public abstract class BaseRequest {
    private final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
