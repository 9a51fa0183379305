/*
 * Value object for a voice template change. It holds a mode code and the VoiceTmpModel concerned.
 */
package com.welvemex.sass.callback.event;

import com.welvemex.sass.model.VoiceTmpModel;

public class VoiceTmpAddOrModEvent {
    /**
     * Mode codes 0 to 2: add, modify, remove.
     */
    public static final int MODE_ADD_ON_CHANGE = 0X0;
    public static final int MODE_MOD_ON_CHANGE = 0x1;
    public static final int MODE_ON_REMOVE = 0x2;

    private int actionMode;
    private VoiceTmpModel mTmpModel;

    /**
     * Leaves actionMode at 0, which reads as MODE_ADD_ON_CHANGE, and mTmpModel null.
     */
    public VoiceTmpAddOrModEvent() {
    }

    public VoiceTmpAddOrModEvent(int actionMode, VoiceTmpModel tmpModel) {
        this.actionMode = actionMode;
        mTmpModel = tmpModel;
    }

    public int getActionMode() {
        return actionMode;
    }

    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
    }

    public VoiceTmpModel getTmpModel() {
        return mTmpModel;
    }

    public void setTmpModel(VoiceTmpModel tmpModel) {
        mTmpModel = tmpModel;
    }
}
