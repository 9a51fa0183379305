// Stand-in for lzy okhttpserver's DownloadInfo: one download task's state (DownloadManager constants),
// target file and progress (0..1).
package com.lzy.okhttpserver.download;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;

public class DownloadInfo {
    final String url;
    final BaseRequest request;
    final String targetPath;
    volatile int state;
    volatile float progress;
    volatile DownloadListener listener;
    Call call;

    DownloadInfo(String url, BaseRequest request, String targetPath, int state) {
        this.url = url;
        this.request = request;
        this.targetPath = targetPath;
        this.state = state;
    }

    /**
     * Returns the task key DownloadManager was given; the library keeps the task key and the
     * address apart.
     */
    public String getUrl() {
        return url;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public int getState() {
        return state;
    }

    public float getProgress() {
        return progress;
    }
}
