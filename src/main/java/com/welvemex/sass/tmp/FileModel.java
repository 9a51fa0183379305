package com.welvemex.sass.tmp;

import org.litepal.crud.DataSupport;

/**
 * LitePal model for one picture or video to upload to the TV box. state: 0 waiting, 1 uploading,
 * 2 failed, 3 done; progress in percent.
 */
public class FileModel extends DataSupport {
    private String filePath;
    private String fileName;
    private int state;
    /**
     * Percent from 0 to 100. Nothing here clamps the value.
     */
    private int progress;
    private boolean checked;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
