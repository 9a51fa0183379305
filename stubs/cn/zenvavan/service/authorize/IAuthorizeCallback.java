// Stand-in for the POS device system service's AIDL type IAuthorizeCallback (in-process: asInterface casts the binder).
package cn.zenvavan.service.authorize;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAuthorizeCallback extends IInterface {
    void getAuthorizeResult(int result) throws RemoteException;

    abstract class Stub extends Binder implements IAuthorizeCallback {
        public static IAuthorizeCallback asInterface(IBinder binder) {
            return (IAuthorizeCallback) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
