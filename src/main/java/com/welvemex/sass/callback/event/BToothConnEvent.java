/*
 * Value object for a Bluetooth connection result. actionMode holds one of the codes below, and
 * device holds the BluetoothDevice concerned.
 */
package com.welvemex.sass.callback.event;

import android.bluetooth.BluetoothDevice;

public class BToothConnEvent {
    /**
     * actionMode codes: 0 for success, 1 for failure.
     */
    public static final int BTOOTH_CONN_SUCCESS = 0x0;
    public static final int BTOOTH_CONN_FAILED = 0x1;

    private int actionMode;
    private BluetoothDevice device;

    /**
     * Leaves actionMode at 0, which reads as BTOOTH_CONN_SUCCESS, and device null until the
     * setters run.
     */
    public BToothConnEvent() {
    }

    public BToothConnEvent(int actionMode, BluetoothDevice device) {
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
}
