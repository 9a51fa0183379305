/*
 * Immutable event carrying an int type and a list of FileModel; the list reference is kept as
 * passed in, not copied.
 */
package com.welvemex.sass.tmp;

import java.util.List;

/** 选择通过的照片 */
public class ChooseFileEvent {
    private final int            mType;
    private final List<FileModel> mModels;

    public ChooseFileEvent(int type, List<FileModel> models) {
        mType = type;
        mModels = models;
    }

    public int getType() {
        return mType;
    }

    public List<FileModel> getModels() {
        return mModels;
    }
}
