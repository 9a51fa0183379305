// Stand-in for the POS device system service's AIDL type IAuthorizeService (in-process: asInterface casts the binder).
package cn.zenvavan.service.authorize;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;
import java.util.Map;

public interface IAuthorizeService extends IInterface {
    void setAuthorizeCallback(IAuthorizeCallback callback) throws RemoteException;
    void askAuthorize(String authorId, String packageName, String authorizationName) throws RemoteException;
    void setAuthorizeApplicationList(String authorId, Map<String, Bitmap> icons, int enable, List<String> packageNames) throws RemoteException;
    boolean checkUserInputStaffEnter(String user, String password) throws RemoteException;
    boolean checkUserInput(String user, String password) throws RemoteException;
    boolean checkStaffEnterStatus() throws RemoteException;
    boolean startStaffEnter(String authorizeId) throws RemoteException;
    String getEnterStaffInfo() throws RemoteException;

    abstract class Stub extends Binder implements IAuthorizeService {
        public static IAuthorizeService asInterface(IBinder binder) {
            // Casts the binder directly, so a remote BinderProxy throws ClassCastException;
            // generated AIDL code wraps non-local binders in a proxy instead.
            return (IAuthorizeService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
