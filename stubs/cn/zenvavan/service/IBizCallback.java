// Stand-in for the POS device system service's AIDL type IBizCallback (in-process: asInterface casts the binder).
package cn.zenvavan.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBizCallback extends IInterface {
    void onFinished(byte[] result) throws RemoteException;
    void onError(String err) throws RemoteException;

    abstract class Stub extends Binder implements IBizCallback {
        public static IBizCallback asInterface(IBinder binder) {
            // A binder from another process throws ClassCastException here; generated AIDL code
            // wraps it in a proxy.
            return (IBizCallback) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
