// Stand-in for the POS device system service's AIDL type IUIService (in-process: asInterface casts the binder).
package cn.zenvavan.service.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IUIService extends IInterface {
    boolean getAppDpiSet(String pkgName) throws RemoteException;
    boolean saveToCustomPkgList(String pkgName) throws RemoteException;
    boolean removeFromCustomPkgList(String pkgName) throws RemoteException;
    List<String> getFromPreference() throws RemoteException;

    abstract class Stub extends Binder implements IUIService {
        /**
         * Generated AIDL code proxies a remote binder; here it throws ClassCastException.
         */
        public static IUIService asInterface(IBinder binder) {
            return (IUIService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
