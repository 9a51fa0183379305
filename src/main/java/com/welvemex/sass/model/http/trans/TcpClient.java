/*
 * Client side of the same framing. connect stores the host and port, then opens the socket on a
 * new thread and wraps it in an anonymous SocketTransceiver whose callbacks forward to this
 * class's abstract handlers. Subclasses get onConnect with the started transceiver, or
 * onConnectFailed if the socket or its streams cannot be opened.
 */
package com.welvemex.sass.model.http.trans;

import java.net.InetAddress;
import java.net.Socket;

/**
 * Tcp客户端。支持收发字符串及其他格式
 */
public abstract class TcpClient implements Runnable {

    private String mHostIP;
    private int mPort;
    private SocketTransceiver mTransceiver;
    private boolean mConnect = false;

    public void connect(String hostIP, int port) {
        mHostIP = hostIP;
        mPort = port;
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            Socket socket = new Socket(mHostIP, mPort);
            mTransceiver = new SocketTransceiver(socket) {

                @Override
                public void onReceive(InetAddress clientAddress, String receiveData) {
                    TcpClient.this.onReceive(this, receiveData);
                }

                @Override
                public void onDisconnect(InetAddress clientAddress) {
                    // The flag is cleared before notifying, so isConnected already returns false
                    // inside the subclass's onDisconnect.
                    mConnect = false;
                    TcpClient.this.onDisconnect(this);
                }

            };
            mTransceiver.start();
            mConnect = true;
            onConnect(mTransceiver);
        } catch (Exception e) {
            onConnectFailed();
        }
    }

    public void disconnect() {
        if (mTransceiver != null) {
            // stop only signals the read thread to end; mConnect is cleared later, when that
            // thread finishes and calls onDisconnect.
            mTransceiver.stop();
            mTransceiver = null;
        }
    }

    public boolean isConnected() {
        return mConnect;
    }

    public SocketTransceiver getTransceiver() {
        // Returns null when not connected, so callers must check the result before sending.
        return isConnected() ? mTransceiver : null;
    }

    public abstract void onConnect(SocketTransceiver transceiver);

    public abstract void onReceive(SocketTransceiver transceiver, String param);

    public abstract void onDisconnect(SocketTransceiver transceiver);

    public abstract void onConnectFailed();

}
