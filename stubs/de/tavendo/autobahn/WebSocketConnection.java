// Stand-in for autobahn's WebSocketConnection, handing on to okhttp3's WebSocket client.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocket socket;

    public synchronized void connect(String uri, final WebSocketHandler handler) throws WebSocketException {
        if (socket != null) throw new WebSocketException("already connected");
        Request request;
        try {
            // okhttp's builder also accepts http and https URLs, so only a malformed URI throws
            // here, whereas autobahn's connect throws WebSocketException for any scheme but ws or
            // wss.
            request = new Request.Builder().url(uri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid uri " + uri);
        }
        socket = client.newWebSocket(request, new WebSocketListener() {
            private boolean opened;

            @Override
            public void onOpen(WebSocket ws, Response response) {
                opened = true;
                main.post(handler::onOpen);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                main.post(() -> handler.onTextMessage(text));
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                closed(ws, handler, 1, reason);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                closed(ws, handler, opened ? 3 : 2, String.valueOf(t.getMessage()));
            }
        });
    }

    public synchronized void sendTextMessage(String payload) {
        if (socket != null) socket.send(payload);
    }

    private synchronized void closed(WebSocket ws, WebSocketHandler handler, int code, String reason) {
        if (socket == ws) socket = null;
        main.post(() -> handler.onClose(code, reason));
    }
}
