// Stand-in for the POS device system service's AIDL type IPhotographCallback (in-process: asInterface casts the binder).
package cn.zenvavan.service.photo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPhotographCallback extends IInterface {
    void onResult(int state, String info) throws RemoteException;

    abstract class Stub extends Binder implements IPhotographCallback {
        public static IPhotographCallback asInterface(IBinder binder) {
            return (IPhotographCallback) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
