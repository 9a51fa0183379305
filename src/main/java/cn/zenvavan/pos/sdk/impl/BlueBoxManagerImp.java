/*
 * Exposes the platform's Bluetooth-box sub-service through the BlueBoxManager interface, looking
 * it up by name from the Weipos service held by the WeiposImpl singleton. Each public call first
 * runs checkSelf, which rebinds when the cached binder is missing or dead, and then forwards to
 * the remote interface. Binding failures go to parent.sendInitErr instead of being thrown.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.BlueBoxManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.bluetoothbox.IBluetoothBox;

public class BlueBoxManagerImp implements BlueBoxManager {
    public static final String TAG = "BlueBoxManagerImp";
    static final String SERVICE_NAME = "service_bluebox";

    /**
     * Null until init finds the service, and reset to null by checkSelf before each rebind, so
     * every public method tests it before calling.
     */
    private IBluetoothBox mIBoxService;
    private WeiposImpl parent;

    protected BlueBoxManagerImp() throws DeviceStatusException {
        Log.i(TAG,"create BlueBoxManagerImp");
        parent = (WeiposImpl) WeiposImpl.as();
        // When this returns false nothing is bound here; the first later call retries through
        // checkSelf.
        if(parent.checkWeiposService()){
            init();
        }
    }

    private void init() throws DeviceStatusException{
         IWeiposService ws = parent.getWeiposService();
         try {
             IBinder ib = ws.getService(SERVICE_NAME);
             // A null binder means the sub-service is not offered; the error text is chosen by
             // locale through isZh.
             if (ib != null) {
                 mIBoxService = IBluetoothBox.Stub.asInterface(ib);
             }else{
                 if(WeiposImpl.isZh(parent.getContext())){
                     parent.sendInitErr(String.format("不支持 %s能力！", "BlueBoxManager"));
                 }else{
                     parent.sendInitErr(String.format("Does not support the ability to %1$s !","BlueBoxManager"));
                 }
             }
         } catch (RemoteException e) {
             e.printStackTrace();
             parent.sendInitErr(e.getMessage());
         }
    }

    private void checkSelf(){
        if(parent.checkWeiposService()){
            // The null test must come first because it guards both binder calls; pingBinder then
            // checks that the remote side still answers.
            boolean alive = mIBoxService != null && mIBoxService.asBinder().isBinderAlive() &&mIBoxService.asBinder().pingBinder();
            if(!alive){                     //service died
                mIBoxService = null;
                init();
                if(mIBoxService == null){
                    parent.logCanNotFoundSubService(getClass().getName());
                }
            }
        }
    }

    @Override
    public int open() {
        checkSelf();
        if (mIBoxService != null) {
            try {
                int r = mIBoxService.open();
                Log.d(TAG, "open:" + r);
                return r;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // -3 covers both an unbound service and a RemoteException; any other value comes from the
        // service.
        return -3;
    }

    @Override
    public int sendValue(String value) {
        checkSelf();
        if (mIBoxService != null) {
            try {
                int r = mIBoxService.sendValue(value);
                Log.d(TAG, "sendValue:" + r);
                return r;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -3;
    }

    @Override
    public void setOnInitListener(InitConnectCallback callback) {
        checkSelf();
        if (mIBoxService != null) {
            try {
                // Failures are only printed, so the caller cannot tell whether the listener
                // reached the service.
                mIBoxService.setOnInitListener(callback);
                Log.d(TAG, "IInitConnectCallback:" );
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
