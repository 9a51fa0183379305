// Stand-in for the POS device system service's AIDL type IPsamService (in-process: asInterface casts the binder).
package cn.zenvavan.service.sam;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPsamService extends IInterface {
    void connect(String pkgName) throws RemoteException;
    void disconnect(String pkgName) throws RemoteException;
    SamResult doCommand(byte[] apdu) throws RemoteException;
    void setBaund(String baund) throws RemoteException;
    void setSelectSlot(byte index) throws RemoteException;
    int getAtr(byte[] buffer) throws RemoteException;

    abstract class Stub extends Binder implements IPsamService {
        /**
         * Unlike generated AIDL code, no proxy is made: a binder from another process throws
         * ClassCastException.
         */
        public static IPsamService asInterface(IBinder binder) {
            return (IPsamService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
