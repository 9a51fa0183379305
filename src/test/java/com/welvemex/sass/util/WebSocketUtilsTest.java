/*
 * Robolectric test that runs a local Java-WebSocket server and points the app's WebSocketUtils
 * channel at it. The server records the messages from client dev-1 in in, answers the first one
 * with three pushes and closes the connection on a type-1 message. The test waits for the
 * reconnect, then checks the recorded order and which push reached the listener. tearDown stops
 * the heartbeat, quiets the harness, stops the server and clears sass.server.
 */
package com.welvemex.sass.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvemex.sass.AppHarness;
import com.welvemex.sass.base.SassApplication;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static com.welvemex.sass.AppHarness.await;
import static com.welvemex.sass.presenter.LoginPresenterTest.*;
import static org.junit.Assert.*;

/** The push channel against a recording push server: handshake, acks, heartbeat, own-shop filter, reconnect. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketUtilsTest {
    /**
     * Entries read "msgType shopId deviceToken ID" built from the JSON elements, so strings keep
     * their quotes and a missing field prints null.
     */
    private final List<String> in = new ArrayList<>();
    private WebSocketServer ws;
    private final WebSocketUtils channel = new WebSocketUtils();

    @After
    public void tearDown() throws Exception {
        AppHarness.stopBeat(channel);
        AppHarness.quiet();
        ws.stop(1000);
        System.clearProperty("sass.server");
    }

    /**
     * Synchronized on the test object like the server's add, and returns "" for an index not
     * reached yet, so await can poll it while the server thread writes.
     */
    private synchronized String got(int i) {
        return in.size() > i ? in.get(i) : "";
    }

    @Test
    public void channelHandshakesAcksBeatsAndReconnects() throws Exception {
        int port;
        // A free port is found by binding port 0 and closing the socket; setReuseAddr below lets
        // the server bind that port again.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            public void onOpen(WebSocket c, ClientHandshake h) {
            }

            public void onClose(WebSocket c, int code, String reason, boolean remote) {
            }

            public void onError(WebSocket c, Exception e) {
            }

            public void onStart() {
            }

            public void onMessage(WebSocket c, String text) {
                JsonObject m = new Gson().fromJson(text, JsonObject.class);
                if (!"dev-1".equals(m.get("clientId").getAsString())) {
                    if (m.get("msgType").getAsInt() == 0) c.close(); // a channel left open by an earlier test
                    return;
                }
                synchronized (WebSocketUtilsTest.this) {
                    in.add(m.get("msgType") + " " + m.get("shopId") + " " + m.get("deviceToken") + " " + m.get("ID"));
                }
                // Only the first message from dev-1 is answered with pushes: one for shop 10002,
                // one for 10001 with businessType 1, and one for 10001 with businessType 0.
                if (in.size() == 1) {
                    c.send("{msgType:2,shopID:10002,ID:1,businessType:0,data:'other'}");
                    c.send("{msgType:2,shopID:10001,ID:2,businessType:1,data:'biz'}");
                    c.send("{msgType:2,shopID:10001,ID:3,businessType:0,data:'mine'}");
                } else if (m.get("msgType").getAsInt() == 1) {
                    c.close();
                }
            }
        };
        ws.setReuseAddr(true);
        ws.start();
        // sass.server names port - 1 while the server listens on port, so the test passes only if
        // the channel connects one above the configured port.
        System.setProperty("sass.server", "127.0.0.1:" + (port - 1));
        SassApplication.getInstance().getLoginConfig().setShopAccount("10001");
        SassApplication.getInstance().getLoginConfig().setDeviceID("dev-1");
        SassApplication.getInstance().getGlobalAppConfig().setDeviceToken("tok-1");
        List<String> pushed = new ArrayList<>();
        channel.setmListener(pushed::add);
        channel.connectWebSocket();
        // Waits for the reconnect's type-0 message at index 4.
        await(() -> got(4).startsWith("0 "));
        // The channel acks IDs 2 and 3 with type 3 but not the other shop's ID 1, then sends type
        // 1; the opening type 0 carries no ID.
        assertEquals("0 10001 \"tok-1\" null|3 10001 \"tok-1\" 2|3 10001 \"tok-1\" 3|1 10001 \"tok-1\" null",
                got(0) + "|" + got(1) + "|" + got(2) + "|" + got(3));
        // Of the two own-shop pushes, only the one with businessType 0 reaches the listener.
        assertEquals("[mine]", pushed.toString());
    }
}
