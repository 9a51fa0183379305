// Stand-in for the POS device system service's AIDL type IRSAService (in-process: asInterface casts the binder).
package cn.zenvavan.service.rsa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRSAService extends IInterface {
    byte[] generateKeyRSA(int keysize) throws RemoteException;
    byte[] getPublicKey() throws RemoteException;
    byte[] decrypt(byte[] data) throws RemoteException;
    byte[] sign(byte[] data) throws RemoteException;
    boolean saveSecretKeys(byte[] privateKey, byte[] publicKey) throws RemoteException;

    abstract class Stub extends Binder implements IRSAService {
        /**
         * Remote binders throw ClassCastException here, where generated AIDL code would wrap them
         * in a proxy.
         */
        public static IRSAService asInterface(IBinder binder) {
            return (IRSAService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
