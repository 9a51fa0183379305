/*
 * Event wrapping one FileModel; SendFile posts it whenever that file's progress rises.
 */
package com.welvemex.sass.tmp;

/** 图片传输事件 */
public class ProgressEvent {
    private final FileModel mFileModel;

    public ProgressEvent(FileModel fileModel) {
        mFileModel = fileModel;
    }

    public FileModel getFileModel() {
        return mFileModel;
    }
}
