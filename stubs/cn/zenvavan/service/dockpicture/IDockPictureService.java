// Stand-in for the POS device system service's AIDL type IDockPictureService (in-process: asInterface casts the binder).
package cn.zenvavan.service.dockpicture;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDockPictureService extends IInterface {
    int sendPicture(String imgPath) throws RemoteException;

    abstract class Stub extends Binder implements IDockPictureService {
        public static IDockPictureService asInterface(IBinder binder) {
            return (IDockPictureService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
