/*
 * Wraps one connected socket and reads length-prefixed UTF strings from it on its own thread. Each
 * string is passed to onReceive until a read fails or stop is called. send writes from the
 * caller's thread through the same socket's output stream, so it only succeeds while the streams
 * are open. When the loop ends, the streams and socket are closed and nulled, and onDisconnect is
 * then reported.
 */
package com.welvemex.sass.model.http.trans;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * 收发器。支持收发字符串及其他格式
 */
public abstract class SocketTransceiver implements Runnable {

    /**
     * 收发的Socket对象
     */
    protected Socket mSocket;

    protected DataInputStream mInputStream;
    protected DataOutputStream mDataOutputStream;

    protected InetAddress mInetAddress;
    private boolean mRunFlag;

    public SocketTransceiver(Socket socket) throws IOException {
        mSocket = socket;
        // The address is captured up front so onDisconnect can still report it after the socket
        // field is nulled.
        mInetAddress = socket.getInetAddress();
        mInputStream = new DataInputStream(mSocket.getInputStream());
        mDataOutputStream = new DataOutputStream(mSocket.getOutputStream());
    }

    public InetAddress getInetAddress() {
        return mInetAddress;
    }

    /**
     * 启动收发器
     */
    public void start() {
        mRunFlag = true;
        new Thread(this).start();
    }

    /**
     * 停止收发器
     */
    public void stop() {
        mRunFlag = false;
        try {
            // Shutting down input makes the blocked readUTF hit end of stream and throw, which
            // ends the loop; clearing the flag alone would leave the thread blocked in the read.
            mSocket.shutdownInput();
            mInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送字符串
     */
    public boolean send(String str) {
        boolean status = false;
        if (mDataOutputStream != null) {
            try {
                // writeUTF adds a two-byte length prefix that matches the readUTF framing on
                // receive; a string longer than 65535 encoded bytes throws, so this returns false.
                mDataOutputStream.writeUTF(str);
                mDataOutputStream.flush();
                status = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    @Override
    public void run() {

        // 在等待接收数据期间，线程处于阻塞状态
        String inputStr;
        while (mRunFlag) {
            try {
                inputStr = mInputStream.readUTF();
                onReceive(mInetAddress, inputStr);
            } catch (IOException e) {

                // Any IOException ends the loop, including EOF when the peer closes the
                // connection.
                mRunFlag = false;
            }
        }

        // 退出
        try {
            mInputStream.close();
            mDataOutputStream.close();
            mSocket.close();
            mInputStream = null;
            mDataOutputStream = null;
            mSocket = null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        onDisconnect(mInetAddress);
    }

    public abstract void onReceive(InetAddress clientAddress, String receiveData);

    public abstract void onDisconnect(InetAddress clientAddress);

}
