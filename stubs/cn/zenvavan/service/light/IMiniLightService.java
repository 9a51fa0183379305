// Stand-in for the POS device system service's AIDL type IMiniLightService (in-process: asInterface casts the binder).
package cn.zenvavan.service.light;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMiniLightService extends IInterface {
    void closeRedOpenWhite() throws RemoteException;
    void openRedCloseWhite() throws RemoteException;
    void openRedAndWhite() throws RemoteException;
    void closeRedAndWhite() throws RemoteException;

    abstract class Stub extends Binder implements IMiniLightService {
        /**
         * A cross-process binder throws ClassCastException here; generated AIDL code would return
         * a proxy.
         */
        public static IMiniLightService asInterface(IBinder binder) {
            return (IMiniLightService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
