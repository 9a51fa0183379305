// Stand-in for the POS device system service's AIDL type IPhotograph (in-process: asInterface casts the binder).
package cn.zenvavan.service.photo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPhotograph extends IInterface {
    void setCallback(IPhotographCallback callback) throws RemoteException;
    void takePicture(boolean crop) throws RemoteException;
    void pickImage(boolean crop) throws RemoteException;

    abstract class Stub extends Binder implements IPhotograph {
        public static IPhotograph asInterface(IBinder binder) {
            return (IPhotograph) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
