// Stand-in for the POS device system service's AIDL type IBizPushCallback (in-process: asInterface casts the binder).
package cn.zenvavan.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBizPushCallback extends IInterface {
    void onReceiveData(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IBizPushCallback {
        public static IBizPushCallback asInterface(IBinder binder) {
            // A binder from another process throws ClassCastException here; generated AIDL code
            // wraps it in a proxy.
            return (IBizPushCallback) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
