// Stand-in for the POS device system service's AIDL type IBizProviderService (in-process: asInterface casts the binder).
package cn.zenvavan.service.bizProvider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.Map;

public interface IBizProviderService extends IInterface {
    void setEventCallback(String pkgName, IEventCallback callback) throws RemoteException;
    void invokeService(int serviceType, String providerId, Map<String, String> params, String pkgName, String activityClassName) throws RemoteException;
    void getAllServiceProvider(String pkgName, int type) throws RemoteException;
    void disconnect(String pkgName) throws RemoteException;

    abstract class Stub extends Binder implements IBizProviderService {
        public static IBizProviderService asInterface(IBinder binder) {
            // Only casts; generated AIDL wraps another process's binder in a proxy rather than
            // throwing.
            return (IBizProviderService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
