/*
 * Value object holding one WIFI printer connection status code, 0 to 2.
 */
package com.welvemex.sass.callback.event;

public class WIFIPrinterConnEvent {
    public static final int WIFI_CONN_SUCCESSFUL = 0x0;
    public static final int WIFI_CONN_FAILED = 0x1;
    public static final int DIALOG_DISMISS = 0x2;

    private int acitionMode;

    /**
     * Leaves acitionMode at 0, which reads as WIFI_CONN_SUCCESSFUL.
     */
    public WIFIPrinterConnEvent() {
    }

    public WIFIPrinterConnEvent(int acitionMode) {
        this.acitionMode = acitionMode;
    }

    public int getAcitionMode() {
        return acitionMode;
    }

    public void setAcitionMode(int acitionMode) {
        this.acitionMode = acitionMode;
    }
}
