// Stand-in for the POS device system service's AIDL type IWeiposService (in-process: asInterface casts the binder).
package cn.zenvavan.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeiposService extends IInterface {
    IBinder getService(String name) throws RemoteException;

    abstract class Stub extends Binder implements IWeiposService {
        public static IWeiposService asInterface(IBinder binder) {
            // A binder from another process throws ClassCastException here; generated AIDL code
            // wraps it in a proxy.
            return (IWeiposService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
