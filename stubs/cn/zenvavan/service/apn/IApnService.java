// Stand-in for the POS device system service's AIDL type IApnService (in-process: asInterface casts the binder).
package cn.zenvavan.service.apn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IApnService extends IInterface {
    void setCustomApn(ApnConfig config) throws RemoteException;
    void deleteCurrentApn(String name) throws RemoteException;

    abstract class Stub extends Binder implements IApnService {
        public static IApnService asInterface(IBinder binder) {
            return (IApnService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
