/*
 * Value object for a pairing state. actionMode holds one of the three local codes below, and
 * device holds the BluetoothDevice.
 */
package com.welvemex.sass.callback.event;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙配对事件
 */
public class BToothPairingEvent {
    /**
     * These are local codes 0 to 2, not the BluetoothDevice BOND_ values 10 to 12, so a platform
     * bond state must be mapped before it is stored here.
     */
    public static final int BOND_BONDING = 0x0;
    public static final int BOND_BONDED = 0x1;
    public static final int BOND_NONE = 0x2;

    private int actionMode;
    private BluetoothDevice device;

    /**
     * Leaves actionMode at 0, which reads as BOND_BONDING, and device null.
     */
    public BToothPairingEvent() {
    }

    public BToothPairingEvent(int actionMode, BluetoothDevice device) {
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
