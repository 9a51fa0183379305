// Stand-in for the POS device system service's AIDL type IEventCallback (in-process: asInterface casts the binder).
package cn.zenvavan.service.bizInvoke;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IEventCallback extends IInterface {
    void onResponse(String sdCode, String token, byte[] data) throws RemoteException;
    void onFinishSubscribeService(boolean result, String err) throws RemoteException;

    abstract class Stub extends Binder implements IEventCallback {
        public static IEventCallback asInterface(IBinder binder) {
            return (IEventCallback) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
