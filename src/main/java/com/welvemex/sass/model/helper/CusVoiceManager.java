/*
 * Keeps a downloaded archive of custom call-out audio in step with the audio path in the app's
 * SassEntity. checkAudiopath starts, resumes or restarts the download, and the shared listener
 * unzips the finished archive on a worker thread. checkAllAudioFile then scans the extracted
 * clips, measures their durations and saves them as JSON in shared preferences. Each outcome ends
 * in setCusVoiceData, which records a validity flag and a reason and, on failure, moves the
 * checked voice template away from the custom one. checkValidFile lets callers skip extraction
 * again when the saved list still points at existing files.
 */
package com.welvemex.sass.model.helper;

import android.media.MediaPlayer;
import android.net.Uri;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.Constant;
import com.welvemex.sass.base.config.URLs;
import com.welvemex.sass.model.VoiceTmpModel;
import com.welvemex.sass.model.entity.CusVoiceBean;
import com.welvemex.sass.model.voice.CusVoiceQueue;
import com.welvemex.sass.util.FileUtil;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.ZipUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

public class CusVoiceManager {

    /**
     * The full download URL is this base plus the entity's audio path, and the same string is the
     * task key for lookup, removal and adding, so every use must build it identically.
     */
    public static final String RES_BASE_URL = URLs.route("http://res.audio-host.example/");

    private List<File> files = new ArrayList<>();

    List<CusVoiceBean> mCusVoiceBeanList = new ArrayList<>();

    private DownloadManager mDownloadManager;

    /**
     * The download target folder and the extraction folder are both CACHE_PATH_AUDIO, so the
     * archive sits beside its clips and checkAllAudioFile relies on checkValidEnds to skip
     * anything that is not an audio file.
     */
    public CusVoiceManager() {

        String dir = Constant.CACHE_PATH_AUDIO;
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            new File(dir).mkdirs();
        }

        mDownloadManager = DownloadService.getDownloadManager();
        mDownloadManager.setTargetFolder(dir);
    }

    /**
     * Compares the entity's audio path with the one saved under AUDIO_PATH to decide between a
     * fresh download, resuming, restarting or leaving the task alone; a null or empty path clears
     * everything and marks the custom voice invalid.
     */
    public void checkAudiopath() {
        if (SassApplication.getInstance().getSassEntity().getAudioPath() != null && !SassApplication.getInstance().getSassEntity().getAudioPath().equals("")) {
            String mLocalpath = SPUtils.getStringFromSP("AUDIO_PATH", "");
            // A changed path means the extracted clips belong to another archive, so the folder is
            // wiped and recreated and any task under the new URL is removed before a new one is
            // added.
            if (!SassApplication.getInstance().getSassEntity().getAudioPath().equals(mLocalpath)) {
                FileUtil.deleteAll(new File(Constant.CACHE_PATH_AUDIO_DIR));
                createFolder();
                mDownloadManager.removeTask(RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
                GetRequest request = OkHttpUtils.get(RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
                mDownloadManager.addTask(RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath(), request, mDownloadListener);
            } else {
                DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
                // Same path: a paused task, or one in state NONE, is re-added with its stored
                // request instead of a new one.
                if(downloadInfo != null && (downloadInfo.getState() == DownloadManager.PAUSE || downloadInfo.getState() == DownloadManager.NONE)){
                    mDownloadManager.addTask(RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath(),downloadInfo.getRequest(),mDownloadListener);
                }else if(downloadInfo == null || downloadInfo.getState() == DownloadManager.ERROR ||!new File(downloadInfo.getTargetPath()).exists()){
                    FileUtil.deleteAll(new File(Constant.CACHE_PATH_AUDIO_DIR));
                    createFolder();
                    mDownloadManager.removeTask(RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
                    GetRequest request = OkHttpUtils.get(RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
                    mDownloadManager.addTask(RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath(), request, mDownloadListener);
                }

            }
        } else {
            // With no audio path configured, every download task is dropped, the saved clip list
            // is emptied and the custom voice is reported as missing.
            mDownloadManager.removeAllTask();
            SPUtils.writeStringToSP("CUS_AUDIO_BEANS", "");
            FileUtil.deleteAll(new File(Constant.CACHE_PATH_AUDIO_DIR));
            createFolder();
            setCusVoiceData(false, "语音文件不存在");
        }
    }

    /**
     * Only onFinish acts; progress and errors are ignored, so a failed download leaves the
     * validity flag unchanged until checkAudiopath runs again.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {  //下载监听
        @Override
        public void onProgress(DownloadInfo downloadInfo) {
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            unZipAudioFile();
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
        }
    };

    /**
     * Extraction and the following scan run on a new thread, so MediaPlayer probing, preference
     * writes and database saves in checkAllAudioFile all happen off the caller's thread. The
     * archive location is read from the download record for the current audio path.
     */
    public void unZipAudioFile() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                DownloadInfo downloadInfo = mDownloadManager.getDownloadInfo(RES_BASE_URL + SassApplication.getInstance().getSassEntity().getAudioPath());
                boolean isUnZip = ZipUtils.upZipFileDir(new File(downloadInfo.getTargetPath()), Constant.CACHE_PATH_AUDIO);
                // On success the scan decides validity; on failure the custom voice is marked
                // invalid with an extraction-failure reason.
                if (isUnZip) {
                    checkAllAudioFile();
                } else {
                    setCusVoiceData(false, "语音文件解压失败");
                }
            }
        };
        thread.start();
    }

    /**
     * Returns true only when the JSON under CUS_AUDIO_BEANS parses to at least 15 beans and every
     * bean's path exists. An empty string makes Gson return null, which becomes an empty list and
     * gives false. The loop stops at the first missing file, e.g. 16 beans with the third missing
     * return false.
     */
    public boolean checkValidFile() {
        List<CusVoiceBean> mCusVoiceBeanList;
        boolean isValid = false;
        String cusVoiceStrings = "";
        try {
            cusVoiceStrings = SPUtils.getStringFromSP("CUS_AUDIO_BEANS", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCusVoiceBeanList = new Gson().fromJson(cusVoiceStrings, new TypeToken<List<CusVoiceBean>>() {
        }.getType());

        if (mCusVoiceBeanList == null) {
            mCusVoiceBeanList = new ArrayList<>();
        }

        if (mCusVoiceBeanList.size() >= 15) {
            for (CusVoiceBean cusVoiceBean : mCusVoiceBeanList) {
                isValid = new File(cusVoiceBean.getPath()).exists();
                if (!isValid) {
                    break;
                }
            }
        }
        return isValid;
    }

    /**
     * Builds the clip list from the extraction folder, keeping audio files whose names start with
     * one of the recognised marks. It records on the custom template whether start and end clips
     * exist, measures each clip and accepts the set only if enough distinct marks were found.
     */
    private void checkAllAudioFile() {
        File file = new File(Constant.CACHE_PATH_AUDIO);

        File[] fs = file.listFiles();

        if (files == null) {
            files = new ArrayList<>();
        }
        // The list is an instance field, so it is cleared to keep entries from an earlier scan out
        // of this one.
        files.clear();
        for (File f : fs) {
            String end = f.getAbsolutePath().toLowerCase();
            if (checkValidEnds(end)) {
                files.add(f);
            }
        }
        List<CusVoiceBean> mCusVoiceBeanList = new ArrayList<>();
        Set<String> files_v = new HashSet<>();
        boolean startb = false;
        boolean endb = false;
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            String name = f.getName();
            String path = f.getPath();
            // The mark is the lower-cased name up to the first dot, e.g. "Start.mp3" gives "start"
            // and "7.wav" gives "7". Every file here passed checkValidEnds, so its name contains a
            // dot.
            String end = name.substring(0, name.indexOf(".")).toLowerCase();
            if (checkValidStart(name.toLowerCase())) {
                CusVoiceBean cusVoiceBean = new CusVoiceBean(path, end);
                // Duplicates are judged by CusVoiceBean equality. Marks also go into a set, so two
                // files with the same mark count once toward the 15.
                if (!mCusVoiceBeanList.contains(cusVoiceBean)) {
                    mCusVoiceBeanList.add(cusVoiceBean);
                    files_v.add(cusVoiceBean.getMark());
                    if (cusVoiceBean.getMark().equals("start"))
                        startb = true;
                    else if (cusVoiceBean.getMark().equals("end"))
                        endb = true;
                }
            }
        }
        // Only the first type 2 template is updated. Its part1 and part2 become the leading and
        // trailing items in operateCallQueueNo's custom branch, and they are empty when the
        // matching clip is absent.
        VoiceTmpModel vTmp = DataSupport.where("tmpType = ?", "2").findFirst(VoiceTmpModel.class);
        if (vTmp != null) {
            vTmp.setPart1(startb ? "start" : "");
            vTmp.setPart2(endb ? "end" : "");
            vTmp.save();
        }

        for (CusVoiceBean cusVoiceBean : mCusVoiceBeanList) {
            MediaPlayer mp = null;
            try {
                // MediaPlayer.create returns null when the file cannot be prepared, so getDuration
                // then throws and handleErr supplies a fallback duration; the player is released
                // afterwards in both paths.
                mp = MediaPlayer.create(SassApplication.getContext(), Uri.parse("file://" + cusVoiceBean.getPath()));
                cusVoiceBean.setDuration(mp.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());

                handleErr(cusVoiceBean);

                releaseMp(mp);
            }
            releaseMp(mp);
        }

        // 17 marks are possible (0 to 9, a to e, start, end), so up to two may be absent; e.g. all
        // digits and letters without start and end still pass. On success the list is saved,
        // CusVoiceQueue reloads and the current time in milliseconds is stored as the reason
        // string.
        if (files_v.size() >= 15) {
            SPUtils.writeStringToSP("CUS_AUDIO_BEANS", new Gson().toJson(mCusVoiceBeanList));
            CusVoiceQueue.getInstance().loadRes();
            setCusVoiceData(true, System.currentTimeMillis() + "");
        } else {
            setCusVoiceData(false, "语音文件数量不匹配");
        }
    }

    /**
     * Fallbacks go into the field that otherwise holds MediaPlayer's millisecond duration: 1000
     * for start or end, 400 for any other mark.
     */
    private void handleErr(CusVoiceBean cusVoiceBean) {
        if (cusVoiceBean.getMark().equals("start") || cusVoiceBean.getMark().equals("end")) {
            cusVoiceBean.setDuration(1000);
        } else
            cusVoiceBean.setDuration(400);
    }

    private void releaseMp(MediaPlayer mp) {
        if (mp != null) {
            try {
                mp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the lower-cased absolute path, so upper-case extensions such as .MP3 also match.
     */
    private boolean checkValidEnds(String end) {
        return end.endsWith(".mp3") || end.endsWith(".m4a")
                || end.endsWith(".3gp") || end.endsWith(".amr")
                || end.endsWith(".ogg") || end.endsWith(".wav");
    }

    /**
     * Receives the lower-cased file name. A mark is a single digit, a letter a to e, start or end,
     * followed by a dot, so "10.mp3" and "f.mp3" are rejected.
     */
    private boolean checkValidStart(String start) {

        return start.startsWith("0.") || start.startsWith("1.")
                || start.startsWith("2.") || start.startsWith("3.")
                || start.startsWith("4.") || start.startsWith("5.")
                || start.startsWith("6.") || start.startsWith("7.")
                || start.startsWith("8.") || start.startsWith("9.")
                || start.startsWith("a.") || start.startsWith("b.")
                || start.startsWith("c.") || start.startsWith("d.")
                || start.startsWith("e.") || start.startsWith("start.")
                || start.startsWith("end.");
    }

    private void createFolder() {
        String dir = Constant.CACHE_PATH_AUDIO;
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            new File(dir).mkdirs();
        }
    }

    /**
     * The flag and reason are written first. On failure, if the checked template is the custom one
     * (type 2), it is unchecked and the first unchecked type 0 template in findAll order is
     * checked instead.
     */
    private void setCusVoiceData(boolean isValid, String reason) {
        SPUtils.writeBooleanToSP("IS_CUS_VOICE_VALID", isValid);
        SPUtils.writeStringToSP("CUS_VOICE_INVALID_REASON", reason);
        if (!isValid) {
            boolean isNeedSet = false;
            // Only the first row with isChecked = 1 is examined.
            VoiceTmpModel ttmp = DataSupport.where("isChecked = ?", "1").find(VoiceTmpModel.class).get(0);
            if (ttmp.getTmpType() == 2) {
                ttmp.setChecked(false);
                ttmp.save();
                isNeedSet = true;
            }
            if (isNeedSet) {
                List<VoiceTmpModel> vTmps = DataSupport.findAll(VoiceTmpModel.class);
                if (vTmps != null) {
                    for (VoiceTmpModel tmp : vTmps) {
                        if (tmp.getTmpType() == 0 && !tmp.isChecked()) {
                            tmp.setChecked(true);
                            tmp.save();
                            break;
                        }
                    }
                }
            }
        }
    }
}
