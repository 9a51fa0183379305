// Stand-in for the POS device system service's AIDL type IMagneticService (in-process: asInterface casts the binder).
package cn.zenvavan.service.magnetic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMagneticService extends IInterface {
    void connect(String pkgName) throws RemoteException;
    void disconnect(String pkgName) throws RemoteException;
    byte[] readCard() throws RemoteException;
    byte[] readCardOrg() throws RemoteException;
    byte[] readEncryptCard(byte dstKeyIdx) throws RemoteException;

    abstract class Stub extends Binder implements IMagneticService {
        /**
         * Only an in-process implementation passes this cast; generated AIDL code would proxy a
         * remote binder instead.
         */
        public static IMagneticService asInterface(IBinder binder) {
            return (IMagneticService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
