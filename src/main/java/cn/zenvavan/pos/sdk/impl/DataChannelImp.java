/*
 * Sends JSON requests to the platform's business sub-service and delivers its replies and pushed
 * data to the app. On registration the push callback is registered under the app's package name
 * and a main-looper Handler is created. Binder callbacks, which run outside the main thread,
 * decode UTF-8 bytes and post messages to that Handler. handleMessage then calls the app's
 * ResponseCallback or OnPushDataListener on the main thread. checkSelf rebinds and re-registers
 * when the binder dies, and destory unregisters and drops every reference.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.DataChannel;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IBizCallback;
import cn.zenvavan.service.IBizManager;
import cn.zenvavan.service.IBizPushCallback;
import cn.zenvavan.service.IWeiposService;

import java.io.UnsupportedEncodingException;

final class DataChannelImp implements DataChannel, Handler.Callback {

    /**
     * Message codes shared by the two binder callback classes and handleMessage; the request codes
     * carry an Object array of callback and string, the push code carries only the string.
     */
    private static final int MSG_REQ_CALLBACK = 0;
    private static final int MSG_REQ_CALLBACK_ERR = 1;
    private static final int MSG_PUSH_CALLBACK = 2;
    private static final int MSG_PUSH_CALLBACK_ERR = 3;

    private IBizManager mIBizManager;
    private OnPushDataListener mOnPushDataListener;


    static final String SERVICE_NAME = "service_biz";
    static final String charsetName = "UTF-8";


    /**
     * Guards registerPushCallback so that the push callback is registered only once per binding;
     * checkSelf clears it so a dead binder leads to a fresh registration.
     */
    private boolean registed = false;

    /**
     * Created only after a successful registration; while it is null, sendBizCallbackMsg and the
     * push callback drop their results without notice.
     */
    private Handler mHandler = null;

    private WeiposImpl parent;

    protected DataChannelImp() throws DeviceStatusException {
        parent = (WeiposImpl) WeiposImpl.as();
        if (parent.checkWeiposService()) {
            registerPushCallback();
        }
    }

    void registerPushCallback() throws DeviceStatusException {
        // Does nothing unless the parent reports it is initialised and no registration is active,
        // so calling it again after success costs nothing.
        if (parent.isInit() && !registed) {
            IWeiposService ws = parent.getWeiposService();
            try {
                IBinder ib = ws.getService(SERVICE_NAME);

                if (ib != null) {
                    mIBizManager = IBizManager.Stub.asInterface(ib);

                    mIBizManager.registePushCallback(parent.getPkgName(), new IBizPushCallbackImpl());
                    registed = true;
                    mHandler = null;
                    // Bound to the main looper, so every listener and callback the app passed in
                    // runs on the main thread whatever binder thread produced the data.
                    mHandler = new Handler(Looper.getMainLooper(), this);
                }else{
                    if(WeiposImpl.isZh(parent.getContext())){
                        parent.sendInitErr(String.format("不支持 %s能力！", "DataChannel"));
                    }else{
                        parent.sendInitErr(String.format("Does not support the ability to %1$s !","DataChannel"));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                parent.sendInitErr(e.getMessage());
            }
        }
    }

    private void checkSelf() {
        if (parent.checkWeiposService()) {
            boolean alive = mIBizManager != null && mIBizManager.asBinder().isBinderAlive() && mIBizManager.asBinder().pingBinder();
            if (!alive) {
                //re init;
                mIBizManager = null;
                // Clearing the flag is required; otherwise registerPushCallback would return at
                // once and leave mIBizManager null.
                registed = false;
                registerPushCallback();
                if (mIBizManager == null) {
                    parent.logCanNotFoundSubService(getClass().getName());
                }
            }
        }
    }


    @Override
    public void setOnPushDataListener(OnPushDataListener onPushDataListener) {
        this.mOnPushDataListener = onPushDataListener;
    }

    @Override
    public void request(String data_josn, ResponseCallback callback) {
        // A null request is ignored: no remote call is made and the callback is never invoked.
        if (data_josn != null) {

            try {
                checkSelf();
                // Covers the case where the constructor skipped registration; after a successful
                // bind it returns immediately.
                registerPushCallback();
                if (mIBizManager != null) {
                    String pkgName = parent.getPkgName();
                    // Sent as UTF-8 bytes, and replies are decoded with the same charset in
                    // IBizCallbackImp.
                    byte[] bs = data_josn.getBytes(charsetName);
                    mIBizManager.requestBiz(pkgName, bs, new IBizCallbackImp(callback));
                } else if (callback != null) {
                    callback.onError(String.format("Does not support the ability to %1$s !", "DataChannel"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(callback != null){
                    callback.onError(e.getMessage());
                }
            }
        }
    }

    @Override
    public void destory() {

        try {
            if (mIBizManager != null) {
                // Unregisters under the same package name used for registration.
                mIBizManager.unRegistePushCallback(parent.getPkgName());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mIBizManager = null;
        parent = null;
        mHandler = null;
        mOnPushDataListener = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQ_CALLBACK:
                // The array is built in IBizCallbackImp as {callback, data}, so index 0 is the
                // callback and index 1 the decoded string.
                Object[] o = (Object[]) msg.obj;
                if (o != null) {
                    ResponseCallback callback = (ResponseCallback) o[0];
                    String data = (String) o[1];
                    if (callback != null)
                        callback.onResponse(data);
                } else {
                    Log.e("Weipos", "缺少回调类和结果！");
                }
                msg.obj = null;
                break;
            case MSG_REQ_CALLBACK_ERR:
                Object[] oo = (Object[]) msg.obj;
                if (oo != null) {
                    ResponseCallback cb = (ResponseCallback) oo[0];
                    String err = (String) oo[1];
                    if (cb != null)
                        cb.onError(err);
                } else {
                    Log.e("Weipos", "缺少回调类和结果！");
                }
                break;
            case MSG_PUSH_CALLBACK:
                String rr = (String) msg.obj;
                if (mOnPushDataListener != null) {
                    mOnPushDataListener.onDataReceived(rr);
                }
                break;
            case MSG_PUSH_CALLBACK_ERR:
                break;

        }
        // Returning false tells the Handler the message was not consumed, so the Handler's own
        // handleMessage also runs.
        return false;
    }

    private void sendBizCallbackMsg(int what, Object obj) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(what);
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * One instance per request keeps each ResponseCallback paired with its own reply, even when
     * several requests are in flight.
     */
    private class IBizCallbackImp extends IBizCallback.Stub {
        ResponseCallback callback;

        IBizCallbackImp(ResponseCallback p) {
            callback = p;
        }


        @Override
        public void onFinished(byte[] result) throws RemoteException {
            // A null result is reported as an error and not as an empty response; a decoding
            // failure also becomes an error message.
            if (result != null) {
                try {
                    String data = new String(result, DataChannelImp.charsetName);
                    sendBizCallbackMsg(MSG_REQ_CALLBACK, new Object[]{callback, data});
                } catch (Exception e) {
                    e.printStackTrace();
                    sendError(e.getMessage());
                }

            } else {
                sendError("没有返回数据！");
            }

        }

        @Override
        public void onError(String err) throws RemoteException {
            sendError(err);
        }

        private void sendError(String err) {
            sendBizCallbackMsg(MSG_REQ_CALLBACK_ERR, new Object[]{callback, err});
        }
    }

    /**
     * Pushed bytes are decoded and posted with MSG_PUSH_CALLBACK; a decoding error is only
     * printed, so that push is lost.
     */
    class IBizPushCallbackImpl extends IBizPushCallback.Stub {
        @Override
        public void onReceiveData(byte[] data) throws RemoteException {
            try {
                String rr = new String(data, charsetName);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(MSG_PUSH_CALLBACK);
                    msg.obj = rr;
                    mHandler.sendMessage(msg);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

}
