// Stand-in for the POS device system service's AIDL type ISonarService (in-process: asInterface casts the binder).
package cn.zenvavan.service.sonar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISonarService extends IInterface {
    void setSonarCallback(ISonarCallback callback) throws RemoteException;
    void init(int runType) throws RemoteException;
    void send(byte[] data) throws RemoteException;
    void pause() throws RemoteException;
    void resume() throws RemoteException;
    void release() throws RemoteException;

    abstract class Stub extends Binder implements ISonarService {
        /**
         * Remote binders fail this cast with ClassCastException; generated AIDL code would proxy
         * them.
         */
        public static ISonarService asInterface(IBinder binder) {
            return (ISonarService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
