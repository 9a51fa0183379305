// Stand-in for the POS device system service's AIDL type ILedlightService (in-process: asInterface casts the binder).
package cn.zenvavan.service.leds;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILedlightService extends IInterface {
    void setLedlightState(int colorType, boolean isTurnOn) throws RemoteException;
    boolean flash(int colorType, int onTime, int offTime) throws RemoteException;

    abstract class Stub extends Binder implements ILedlightService {
        public static ILedlightService asInterface(IBinder binder) {
            return (ILedlightService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
