// Stand-in for the POS device system service's AIDL type IBizServiceInvokeManager (in-process: asInterface casts the binder).
package cn.zenvavan.service.bizInvoke;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBizServiceInvokeManager extends IInterface {
    void setEventCallback(String pkgName, IEventCallback callback) throws RemoteException;
    RequestResult request(RequestInvoke req) throws RemoteException;
    boolean isSubscribeService(String sdCode, String bpId) throws RemoteException;
    void subscribeService(String pkgName, String sdCode, String bpId) throws RemoteException;
    int response(String token, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IBizServiceInvokeManager {
        public static IBizServiceInvokeManager asInterface(IBinder binder) {
            // Plain cast, so a cross-process binder throws, unlike generated AIDL, which wraps it
            // in a proxy.
            return (IBizServiceInvokeManager) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
