/*
 * Keeps a push-message WebSocket open. connectWebSocket opens the shared static connection; on
 * open it sends a registration message with the shop account, device id and device token, then
 * starts a periodic heartbeat. Incoming type-2 messages for the logged-in shop are acknowledged
 * when they carry data and, for non-positive business types, passed to a PusherListener. On close,
 * a reconnect is scheduled five seconds later. The connection is static, so all instances drive
 * the same socket, while each instance has its own timer and listener.
 */
package com.welvemex.sass.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.base.config.LoginConfig;
import com.welvemex.sass.base.config.URLs;
import com.welvemex.sass.model.websocket.WebSocketRequest;
import com.google.gson.Gson;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebSocket
 */
public class WebSocketUtils {
    private static final String TAG = WebSocketUtils.class.getSimpleName();
    /**
     * Static and final, so every WebSocketUtils instance shares one connection object.
     */
    private static final WebSocketConnection mConnection = new WebSocketConnection();
    /**
     * Heartbeat period in milliseconds: 19 * 1000 = 19000, one heartbeat every 19 seconds after a
     * 1-second initial delay.
     */
    private long heartBeatInterval = 19 * 1000;
    // 心跳包计时器
    private Timer heartBeatTimer;
    // 接受推送消息监听
    private PusherListener mListener;
    // webSocket请求地址
    private String webSocketAddress;
    // context
    private Context mContext;
    // json
    private Gson mGson;
    // 获取全局配置
    private GlobalAppConfig mGlobalAppConfig;
    // 获取登录数据配置
    private LoginConfig mLoginConfig;

    public WebSocketUtils() {
        this(null);
    }

    /**
     * If the context implements PusherListener, it becomes the listener; otherwise delivered
     * messages are dropped until setmListener is called. Both config objects are read once here.
     */
    public WebSocketUtils(Context c) {
        this.mContext = c;
        this.mGlobalAppConfig = SassApplication.getInstance().getGlobalAppConfig();
        this.mLoginConfig = SassApplication.getInstance().getLoginConfig();
        this.mGson = new Gson();
        if (c != null) {
            if (c instanceof PusherListener) {
                this.mListener = (PusherListener) mContext;
            }
        }
    }

    /**
     * 设置推送监听
     *
     * @param mListener 监听
     */
    public void setmListener(PusherListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 获取websocket连接
     *
     * @return 链接
     */
    public WebSocketConnection getInstance() {
        return mConnection;
    }

    /**
     * 连接WebSocket
     */
    public void connectWebSocket() {
        try {
            // A WebSocketException from connect is caught below and only printed.
            String address = URLs.route("ws://push.example:9007/handshake");
            mConnection.connect(address, new WebSocketHandler() {
                @Override
                public void onOpen() {
                    super.onOpen();
                    Log.i(TAG, "已经握手到ws地址" + address);
                    WebSocketRequest mWebSocketRequest = new WebSocketRequest();
                    // Message types used here: 0 registration, 1 heartbeat, 2 incoming push, 3
                    // acknowledgement.
                    mWebSocketRequest.setMsgType(0);
                    mWebSocketRequest.setDeviceType(4);
                    // The shop account must be a numeric string; otherwise Long.parseLong throws
                    // NumberFormatException, which this callback does not catch.
                    mWebSocketRequest.setShopId(Long.parseLong(mLoginConfig.getShopAccount()));
                    mWebSocketRequest.setClientId(mLoginConfig.getDeviceID());
                    mWebSocketRequest.setDeviceToken(mGlobalAppConfig.getDeviceToken());
                    Log.i(TAG, "握手数据" + mGson.toJson(mWebSocketRequest));
                    mConnection.sendTextMessage(mGson.toJson(mWebSocketRequest));
                    // startHeartBeat creates its timer only once, so an open after a reconnect
                    // reuses the running heartbeat instead of adding another.
                    startHeartBeat();
                }

                @Override
                public void onClose(int code, String r) {
                    Log.i(TAG, "websocket断开" + code + "--" + r);
                    // 5秒后重连
                    TimerTask mTasker = new TimerTask() {
                        @Override
                        public void run() {
                            connectWebSocket();
                        }
                    };
                    // Each close creates a new Timer, and connectWebSocket then runs on that
                    // timer's thread.
                    Timer timer = new Timer();
                    timer.schedule(mTasker, 5000);
                }

                @Override
                public void onTextMessage(String payload) {
                    super.onTextMessage(payload);
                    System.out.println("payload = [" + payload + "]");
                    JSONObject obj;
                    try {
                        obj = new JSONObject(payload);
                        int msgType = obj.getInt("msgType");
                        // Only msgType 2 is handled; any other type is ignored.
                        if (msgType == 2) {
                            long shopID = obj.getLong("shopID");
                            // Messages for another shop get no ack and no delivery; the id is
                            // compared in decimal string form, e.g. 1024 against "1024".
                            if ((mLoginConfig.getShopAccount()).equals("" + shopID)) {
                                String data = obj.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    // getLong throws JSONException if "ID" is missing, which also
                                    // skips delivery to the listener.
                                    Long mID = obj.getLong("ID");
                                    sendAck(mID);
                                }
                                int businessType = obj.getInt("businessType");
                                // Positive business types are acknowledged above but never
                                // delivered.
                                if (businessType <= 0) {
                                    if (mListener != null) {
                                        mListener.pusherMessage(data);
                                    }
                                }

                            }
                        }
                    } catch (JSONException e) {
                        // A missing or mistyped field ends handling of that one message; the
                        // connection stays open.
                        e.printStackTrace();
                    }
                }
            });
        } catch (WebSocketException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fields are captured when the timer is first created, so later changes to the shop account or
     * device token do not reach the heartbeat.
     */
    public void startHeartBeat() {
        WebSocketRequest heartBeat = new WebSocketRequest();
        heartBeat.setMsgType(1);
        heartBeat.setDeviceType(4);
        heartBeat.setShopId(Long.parseLong(mLoginConfig.getShopAccount()));
        heartBeat.setClientId(mLoginConfig.getDeviceID());
        heartBeat.setDeviceToken(mGlobalAppConfig.getDeviceToken());
        // Later calls still build a payload but do not schedule it.
        if (heartBeatTimer == null) {
            heartBeatTimer = new Timer();
            heartBeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 发送心跳包
                    try {
                        System.out.println("heartBeat = " + mGson.toJson(heartBeat));
                        mConnection.sendTextMessage(mGson.toJson(heartBeat));
                    } catch (Exception e) {

                    }
                }
            }, 1000, heartBeatInterval);
        }
    }

    /**
     * 发送ack
     *
     * @param id ID
     */
    public void sendAck(Long id) {
        // Acknowledges a pushed message by returning its ID with msgType 3 and the same device,
        // shop, client and token fields as registration.
        WebSocketRequest ack = new WebSocketRequest();
        ack.setMsgType(3);
        ack.setID(id);
        ack.setDeviceType(4);
        ack.setShopId(Long.parseLong(mLoginConfig.getShopAccount()));
        ack.setClientId(mLoginConfig.getDeviceID());
        ack.setDeviceToken(mGlobalAppConfig.getDeviceToken());
        mConnection.sendTextMessage(mGson.toJson(ack));
    }

    // 推送消息监听
    public interface PusherListener {
        /**
         * Receives the raw "data" string of each delivered push; it may be empty, since delivery
         * does not depend on data being present.
         */
        void pusherMessage(String data);
    }

}
