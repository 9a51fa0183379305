/*
 * Contract for a single Bluetooth transport: lifecycle through onCreate and onDestroy, discovery,
 * connecting, closing, a connection query, and sending a string to print.
 */
package com.welvemex.sass.model.http.printer.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * connToDevice takes the same from and needSearch arguments that BTManager.connToDevice receives
 * and passes on.
 */
public interface BluetoothControl {

    /**
     * 初始化
     */
    public void onCreate();

    /*
     * 扫描蓝牙设备
     */
    public void searchDevices(boolean isSearch);

    /**
     * 根据device连接蓝牙
     *
     * @param device
     */
    public void connToDevice(BluetoothDevice device, int from, boolean needSearch);

    /**
     * 取消搜索
     */
    public void cancelDiscovery();

    /**
     * 关闭连接
     */
    public void close();

    /**
     * Reports whether this transport's link is up now. BTManager asks each manager this before it
     * chooses one to print through.
     */
    public boolean isConnected();

    /**
     * 蓝牙功能模块销毁
     */
    public void onDestroy();

    /**
     * 打印字符串
     */
    public void printString(String str);

}
