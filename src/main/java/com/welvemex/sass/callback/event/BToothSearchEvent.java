/*
 * Value object for Bluetooth search and adapter state. It holds an action code, the device
 * concerned and an open flag.
 */
package com.welvemex.sass.callback.event;

import android.bluetooth.BluetoothDevice;

public class BToothSearchEvent {
    /**
     * Codes 0 to 3 for actionMode: device found, discovery started, discovery finished, state
     * changed.
     */
    public static final int ACTION_FOUND = 0x0;
    public static final int ACTION_DISCOVERY_STARTED = 0x1;
    public static final int ACTION_DISCOVERY_FINISHED = 0x2;
    public static final int ACTION_STATE_CHANGED = 0x3;

    private int actionMode;
    private BluetoothDevice device;
    /**
     * Only setOpen sets this flag; both constructors leave it false.
     */
    private boolean isOpen;

    /**
     * Leaves actionMode at 0, which reads as ACTION_FOUND, and device null.
     */
    public BToothSearchEvent() {
    }

    /**
     * Does not set isOpen, so an ACTION_STATE_CHANGED event needs setOpen called as well.
     */
    public BToothSearchEvent(int actionMode, BluetoothDevice device) {
        this.actionMode = actionMode;
        this.device = device;
    }

    public int getActionMode() {
        return actionMode;
    }

    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
