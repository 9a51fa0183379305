// Stand-in for the POS device system service's AIDL type IScanCallback (in-process: asInterface casts the binder).
package cn.zenvavan.service.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScanCallback extends IInterface {
    void onResult(int state, String info) throws RemoteException;

    abstract class Stub extends Binder implements IScanCallback {
        public static IScanCallback asInterface(IBinder binder) {
            return (IScanCallback) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
