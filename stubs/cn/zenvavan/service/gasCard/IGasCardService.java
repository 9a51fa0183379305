// Stand-in for the POS device system service's AIDL type IGasCardService (in-process: asInterface casts the binder).
package cn.zenvavan.service.gasCard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGasCardService extends IInterface {
    int open() throws RemoteException;
    int close() throws RemoteException;
    int check() throws RemoteException;
    byte[] readCardInfo(int addr, int len) throws RemoteException;
    int verify(byte[] pwd) throws RemoteException;
    int write(byte[] pwd, int addr, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IGasCardService {
        /**
         * Generated AIDL code wraps remote binders in a proxy; here they throw ClassCastException.
         */
        public static IGasCardService asInterface(IBinder binder) {
            return (IGasCardService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
