// Stand-in for lzy okhttpserver's DownloadManager: downloads over okhttp3 into the target folder (named after
// the URL's last path part, written to a ".tmp" file first); a finished file found there counts as a finished
// task after a restart. Listener calls go to the main thread.
package com.lzy.okhttpserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    public static final int NONE = 0, WAITING = 1, DOWNLOADING = 2, PAUSE = 3, FINISH = 4, ERROR = 5;

    private final Map<String, DownloadInfo> tasks = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String targetFolder = Environment.getExternalStorageDirectory() + "/download/";

    public void setTargetFolder(String folder) {
        targetFolder = folder;
    }

    /**
     * Unlike the library, which keeps tasks in a database, only a finished file on disk survives a
     * restart; it comes back as FINISH with progress 1.
     */
    public synchronized DownloadInfo getDownloadInfo(String taskKey) {
        DownloadInfo info = tasks.get(taskKey);
        if (info == null && taskKey != null && new File(pathFor(taskKey)).isFile()) {
            info = new DownloadInfo(taskKey, new GetRequest(taskKey), pathFor(taskKey), FINISH);
            info.progress = 1;
            tasks.put(taskKey, info);
        }
        return info;
    }

    public synchronized void addTask(String taskKey, BaseRequest request, DownloadListener listener) {
        DownloadInfo old = tasks.get(taskKey);
        if (old != null && (old.state == WAITING || old.state == DOWNLOADING)) {
            old.listener = listener;
            return;
        }
        final DownloadInfo info = new DownloadInfo(taskKey, request, pathFor(request.getUrl()), WAITING);
        info.listener = listener;
        tasks.put(taskKey, info);
        info.call = client.newCall(new Request.Builder().url(request.getUrl()).build());
        info.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(info, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File tmp = new File(info.targetPath + ".tmp");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    info.state = DOWNLOADING;
                    tmp.getParentFile().mkdirs();
                    long total = body.contentLength(), done = 0, last = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) info.progress = (float) done / total;
                            if (System.currentTimeMillis() - last > 200) {
                                last = System.currentTimeMillis();
                                post(info, null);
                            }
                        }
                    }
                    if (!tmp.renameTo(new File(info.targetPath))) throw new IOException("cannot write " + info.targetPath);
                    info.progress = 1;
                    finish(info, null);
                } catch (IOException e) {
                    // A failed download deletes its partial file, and a later addTask starts from
                    // zero; there is no pause or breakpoint resume as in the library.
                    tmp.delete();
                    finish(info, e);
                }
            }
        });
    }

    public synchronized void removeTask(String taskKey) {
        DownloadInfo info = tasks.remove(taskKey);
        if (info != null && info.call != null) info.call.cancel();
    }

    public synchronized void removeAllTask() {
        for (DownloadInfo info : tasks.values()) {
            if (info.call != null) info.call.cancel();
        }
        tasks.clear();
    }

    private void finish(DownloadInfo info, IOException e) {
        info.state = e == null ? FINISH : ERROR;
        post(info, e);
    }

    /** Reports the task's current state (DOWNLOADING: progress) if the task is still listed. */
    private void post(final DownloadInfo info, final IOException e) {
        final int state = info.state;
        main.post(() -> {
            DownloadListener l = info.listener;
            synchronized (this) {
                if (tasks.get(info.url) != info || l == null) return;
            }
            if (state == FINISH) l.onFinish(info);
            else if (state == ERROR) l.onError(info, e.getMessage(), e);
            else l.onProgress(info);
        });
    }

    private String pathFor(String url) {
        String name = url.replaceAll("[?#].*", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        return new File(targetFolder, name.isEmpty() ? "download" : name).getPath();
    }
}
