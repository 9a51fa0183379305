// Stand-in for lzy okhttputils' OkHttpUtils: builds the GET requests that DownloadManager runs over okhttp3.
package com.lzy.okhttputils;

import com.lzy.okhttputils.request.GetRequest;

public class OkHttpUtils {
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
