// Stand-in for lzy okhttpserver's DownloadService: hands out the one DownloadManager (no Android service).
package com.lzy.okhttpserver.download;

public class DownloadService {
    private static DownloadManager sManager;

    public static synchronized DownloadManager getDownloadManager() {
        if (sManager == null) sManager = new DownloadManager();
        return sManager;
    }
}
