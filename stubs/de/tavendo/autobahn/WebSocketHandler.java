// Stand-in for autobahn's WebSocketHandler: WebSocketConnection's callbacks, run on the main thread.
package de.tavendo.autobahn;

public class WebSocketHandler {
    public void onOpen() {
    }

    /** code: 1 closed, 2 could not connect, 3 connection lost. */
    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }
}
