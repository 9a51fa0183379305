// Stand-in for lzy okhttputils' GetRequest (a plain GET).
package com.lzy.okhttputils.request;

public class GetRequest extends BaseRequest {
    public GetRequest(String url) {
        super(url);
    }
}
