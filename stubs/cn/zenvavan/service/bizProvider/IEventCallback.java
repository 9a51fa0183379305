// Stand-in for the POS device system service's AIDL type IEventCallback (in-process: asInterface casts the binder).
package cn.zenvavan.service.bizProvider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IEventCallback extends IInterface {
    void onGetProviders(List providers, int type) throws RemoteException;
    void onError(String err) throws RemoteException;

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
