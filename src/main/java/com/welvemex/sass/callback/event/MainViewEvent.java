/*
 * Value object for a main-view update. It holds an update-type code and a printer-connected flag.
 */
package com.welvemex.sass.callback.event;

public class MainViewEvent {
    /**
     * The only update type defined here, value 0.
     */
    public static final int UPDATE_PRINTER_ICON = 0x0;

    private int updateType;
    private boolean isPrinterConn;

    /**
     * Leaves updateType 0, which reads as UPDATE_PRINTER_ICON, and isPrinterConn false.
     */
    public MainViewEvent() {
    }

    public MainViewEvent(int updateType, boolean isPrinterConn) {
        this.updateType = updateType;
        this.isPrinterConn = isPrinterConn;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public boolean isPrinterConn() {
        return isPrinterConn;
    }

    public void setPrinterConn(boolean printerConn) {
        isPrinterConn = printerConn;
    }
}
