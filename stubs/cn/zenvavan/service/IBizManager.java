// Stand-in for the POS device system service's AIDL type IBizManager (in-process: asInterface casts the binder).
package cn.zenvavan.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Biz request and push-callback interface; asInterface only casts, unlike generated AIDL, which
 * proxies remote binders.
 */
public interface IBizManager extends IInterface {
    void registePushCallback(String pkgName, IBizPushCallback callback) throws RemoteException;
    void unRegistePushCallback(String pkgName) throws RemoteException;
    void requestBiz(String pkgName, byte[] data, IBizCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IBizManager {
        public static IBizManager asInterface(IBinder binder) {
            return (IBizManager) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
