// Stand-in for the printer service's AIDL callback woyou.aidlservice.jiuiv5.ICallback: the three results, with
// the receiving side of its Stub (transaction codes in this order).
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallback extends IInterface {
    void onRunResult(boolean isSuccess) throws RemoteException;

    void onReturnString(String result) throws RemoteException;

    void onRaiseException(int code, String msg) throws RemoteException;

    /**
     * Unlike AIDL-generated code, this Stub has no static asInterface or Proxy, so a received
     * ICallback binder cannot be wrapped back into an ICallback here.
     */
    abstract class Stub extends Binder implements ICallback {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.ICallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int n = code - FIRST_CALL_TRANSACTION;
            if (n < 0 || n > 2) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            if (n == 0) onRunResult(data.readInt() != 0);
            else if (n == 1) onReturnString(data.readString());
            else onRaiseException(data.readInt(), data.readString());
            if (reply != null) reply.writeNoException();
            return true;
        }
    }
}
