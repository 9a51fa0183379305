/*
 * Keeps a local copy of voice-prompt audio in step with a zip archive on a resource server. check
 * reuses the stored files only when the stored path matches and the files on disk match the model;
 * otherwise it wipes the folder, saves the new path and downloads on a background thread. After
 * the download, a second thread unzips the archive, scans it for audio files, measures each one
 * and stores them in the shared VoicePromptModel. Each status message change saves that model
 * through Config, and isDownloadOrUnzip tells callers that work is in progress.
 */
package com.welvemex.sass.model.helper;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.welvemex.sass.base.SassActivityManager;
import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Config;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.base.config.URLs;
import com.welvemex.sass.ui.activity.prompt.PromptDownloadEvent;
import com.welvemex.sass.ui.activity.prompt.VoicePromptModel;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.FileUtil;
import com.welvemex.sass.util.MD5Util;
import com.welvemex.sass.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音提醒检查类，在线程中执行
 */

public class PromptChecker {

    /**
     * The link given to check is appended to this base to form the download address.
     */
    public static final String RES_BASE_URL = URLs.route("http://res.sample.example/");
    /**
     * File names are joined to this path with no separator in between, so it must end with one.
     */
    private final String mFolder;
    /**
     * Set while downloading or unzipping; it is cleared after unzipping ends, before the extracted
     * files are scanned.
     */
    private boolean isDownloadOrUnzip = false;
    /**
     * The model comes from Config, is changed in place here and is saved back through save().
     */
    private VoicePromptModel mPromptModel;

    private PromptChecker() {
        mFolder = Constant.CACHE_PATH_PROMPT;
        mPromptModel = Config.getInstance().getPromptModel();
        makeDir();
    }

    public static PromptChecker getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final PromptChecker INSTANCE = new PromptChecker();
    }

    public boolean isDownloadOrUnzip() {
        return isDownloadOrUnzip;
    }

    /**
     * The files are reused only if all of these hold: same stored path, selected audio file
     * exists, and prompt count equals the number of audio files in the folder. For example, 3
     * stored prompts but 2 files on disk triggers a new download.
     */
    public void check(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            init();
        } else {
            String localLink = Config.getInstance().getReminderPath();
            //如果存在内路径且与传入相同，查看存储是否为空
            if (!TextUtils.isEmpty(localLink) && localLink.equals(audioUrl) &&
                    exist(mPromptModel.getAudioPath()) &&
                    mPromptModel.getPrompts() != null &&
                    mPromptModel.getPrompts().size() == checkValid().size()) {
                //校验更新是否过期
                mPromptModel.checkVersion();
                setErrMsg("");
                VoicePromptManager.getInstance().load();
            } else {
                // init clears the stored path, so the new path must be set after it.
                init();
                Config.getInstance().setReminderPath(audioUrl);
                downLoad(audioUrl);
            }
        }
    }

    /**
     * Resets to the empty state and saves a message saying no voice file has been uploaded.
     */
    private void init() {
        FileUtil.deleteAll(getTargetFolder());
        makeDir();
        Config.getInstance().setReminderPath("");
        mPromptModel.setAudioPath("");
        mPromptModel.setDownLoadTime(CommonTools.getDownTime(System.currentTimeMillis()));
        mPromptModel.getPrompts().clear();
        setErrMsg("你还没有上传语音文件哦~");
    }

    private File getTargetFolder() {
        return new File(mFolder);
    }

    public boolean exist(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * Each message change saves the whole model, including any other fields changed before it.
     */
    private void setErrMsg(String msg) {
        mPromptModel.setErrorMsg(msg);
        save();
    }

    private void makeDir() {
        File file = new File(mFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void save() {
        Config.getInstance().setPromptModel(mPromptModel);
    }

    /**
     * Runs on a new thread so check returns at once.
     */
    private void downLoad(final String url) {
        Runnable r = ()->{
                startDownload(url);
        };
        Thread t = new Thread(r);
        t.start();
    }

    /**
     * The status is saved before connecting, so the UI can show the download message while the
     * transfer runs.
     */
    private void startDownload(String link) {
        try {
            isDownloadOrUnzip = true;
            setErrMsg("温馨提示文件正在下载中~");
            URL url = new URL(RES_BASE_URL + link);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            final InputStream in = conn.getInputStream();
            makeDir();
            // The archive is named by the MD5 of the link, so downloading the same link again
            // overwrites the same file.
            String fileName = mFolder+MD5Util.getMD5(link)+".zip";
            final File file = new File(fileName);
            final FileOutputStream out = new FileOutputStream(file);
            final byte[] buf = new byte[1024];

            int numread;
            while ((numread = in.read(buf)) > 0) {
                out.write(buf, 0, numread);
            }
            out.close();
            in.close();
            // Unzipping runs on another thread, and the flag stays true until startUnzip finishes
            // extracting.
            unZip(fileName);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            setErrMsg("语音文件下载路径不合法!");
            isDownloadOrUnzip = false;
        } catch (IOException e) {
            e.printStackTrace();
            setErrMsg("语音文件下载失败!");
            isDownloadOrUnzip = false;
        }
    }

    private void unZip(final String fileName) {
        Runnable r = ()->{
                startUnzip(fileName);
        };
        Thread t = new Thread(r);
        t.start();
    }

    /**
     * After extraction, every top-level audio file becomes a Prompt. The first one is marked as
     * selected and sets the model's audio path and duration.
     */
    private void startUnzip(String fileName) {
        setErrMsg("温馨提示文件正在解压中~");
        isDownloadOrUnzip = true;
        final boolean result = ZipUtils.upZipFileDir(new File(fileName), mFolder);
        isDownloadOrUnzip = false;
        if (result) {
            final List<File> reslst = checkValid();
            if (reslst == null || reslst.isEmpty()) {
                setErrMsg("温馨提示文件格式错误!");
            } else {
                List<VoicePromptModel.Prompt> prompts = new ArrayList<>();
                for (File file : reslst) {
                    VoicePromptModel.Prompt prompt = new VoicePromptModel.Prompt();
                    prompt.setFilePath(file.getAbsolutePath());
                    prompt.setFileName(file.getName());
                    prompt.setDuration(calculateDuration(file.getAbsolutePath()));
                    SystemClock.sleep(100);
                    prompts.add(prompt);
                }
                if (!prompts.isEmpty()) {
                    final VoicePromptModel.Prompt prompt = prompts.get(0);
                    prompt.setCheck(true);
                    mPromptModel.setDuration(prompt.getDuration());
                    mPromptModel.setAudioPath(prompt.getFilePath());
                }
                // The list is replaced in place, so any holder of the model's prompt list sees the
                // new entries.
                mPromptModel.getPrompts().clear();
                mPromptModel.getPrompts().addAll(prompts);
                mPromptModel.setDownLoadTime(CommonTools.getDownTime(System.currentTimeMillis()));
                setErrMsg("");
                // 运行在主线程中，更新UI
                Activity act = SassActivityManager.getInstance().getCurrentActivity();
                if (act != null) {
                    act.runOnUiThread(()->{
                            VoicePromptManager.getInstance().load();
                            EventBus.getDefault().post(new PromptDownloadEvent());
                    });
                }
            }
        } else {
            setErrMsg("温馨提示文件解压失败!");
        }
    }

    /**
     * Scans only the top level of the folder, keeping names that have an audio suffix and do not
     * start with a dot.
     */
    private List<File> checkValid() {
        File file = getTargetFolder();
        File[] fs = file.listFiles();
        List<File> resLst = new ArrayList<>();
        for (File f : fs) {
            if (!checkName(f.getName())) continue;
            if (f.getName().startsWith(".")) continue;
            resLst.add(f);
        }
        return resLst;
    }

    /**
     * MediaPlayer.create returns null when the file cannot be opened, so getDuration throws and
     * the 1000 ms fallback is used. It also writes the model's duration, which startUnzip later
     * overwrites with the first prompt's value.
     */
    private int calculateDuration(String fileName) {
        MediaPlayer mediaPlayer = null;
        int duration;
        try {
            mediaPlayer = android.media.MediaPlayer.create(SassApplication.getContext(), Uri.parse("file://" + fileName));
            duration = mediaPlayer.getDuration();
            mPromptModel.setDuration(duration);
        } catch (Exception e) {
            e.printStackTrace();
            mPromptModel.setDuration(1000);
            duration = 1000;
        }
        // Releases the player's native resources whether or not the duration was read.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * The suffix match is case-sensitive, so "ding.MP3" is not accepted.
     */
    private boolean checkName(String end) {
        return end.endsWith(".mp3")
                || end.endsWith(".m4a")
                || end.endsWith(".3gp")
                || end.endsWith(".amr")
                || end.endsWith(".ogg")
                || end.endsWith(".wav");
    }
}
