// Stand-in for the POS device system service's AIDL type IBeepService (in-process: asInterface casts the binder).
package cn.zenvavan.service.beep;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBeepService extends IInterface {
    int turnOn(int count, int duration) throws RemoteException;
    int turnOff() throws RemoteException;

    abstract class Stub extends Binder implements IBeepService {
        public static IBeepService asInterface(IBinder binder) {
            return (IBeepService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
