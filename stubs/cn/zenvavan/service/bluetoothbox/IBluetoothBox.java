// Stand-in for the POS device system service's AIDL type IBluetoothBox (in-process: asInterface casts the binder).
package cn.zenvavan.service.bluetoothbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBluetoothBox extends IInterface {
    int open() throws RemoteException;
    int sendValue(String value) throws RemoteException;
    void setOnInitListener(IInitConnectCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IBluetoothBox {
        public static IBluetoothBox asInterface(IBinder binder) {
            return (IBluetoothBox) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
