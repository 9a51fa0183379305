// Stand-in for the POS device system service's AIDL type IScanService (in-process: asInterface casts the binder).
package cn.zenvavan.service.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScanService extends IInterface {
    void scan(int time, IScanCallback callback) throws RemoteException;
    void scanAll(IScanCallback callback) throws RemoteException;
    void stopScan() throws RemoteException;
    void stopScanAll() throws RemoteException;
    boolean initScanpEngine() throws RemoteException;
    void doDecode(byte[] data, int width, int height) throws RemoteException;
    void destoryEngine() throws RemoteException;
    void setOnResultListener(IScanCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IScanService {
        /**
         * Any binder not implementing IScanService in-process throws ClassCastException; generated
         * AIDL code would return a proxy.
         */
        public static IScanService asInterface(IBinder binder) {
            return (IScanService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
