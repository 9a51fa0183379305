/*
 * Immutable event carrying one connected or disconnected flag.
 */
package com.welvemex.sass.callback.event;

public class TvSocketConnectEvent {

    private final boolean connected;

    public TvSocketConnectEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
