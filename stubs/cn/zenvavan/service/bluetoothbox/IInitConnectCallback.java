// Stand-in for the POS device system service's AIDL type IInitConnectCallback (in-process: asInterface casts the binder).
package cn.zenvavan.service.bluetoothbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInitConnectCallback extends IInterface {
    void onInitResult(int result, String description) throws RemoteException;

    abstract class Stub extends Binder implements IInitConnectCallback {
        public static IInitConnectCallback asInterface(IBinder binder) {
            return (IInitConnectCallback) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
