/*
 * Adds a loading-indicator toggle to the common screen callbacks.
 */
package com.welvemex.sass.ui.iView;

public interface BluetoothView extends BaseView{
    void showLoading(boolean visiable);
}
