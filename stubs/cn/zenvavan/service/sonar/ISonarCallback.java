// Stand-in for the POS device system service's AIDL type ISonarCallback (in-process: asInterface casts the binder).
package cn.zenvavan.service.sonar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISonarCallback extends IInterface {
    void onReceive(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements ISonarCallback {
        public static ISonarCallback asInterface(IBinder binder) {
            return (ISonarCallback) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
