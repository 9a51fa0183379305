// Stand-in for the printer service's AIDL interface woyou.aidlservice.jiuiv5.IWoyouService: the calls the app
// makes, with the client side of its Stub (asInterface and a binder proxy; transaction codes in this order).
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {
    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    void setFontSize(float fontSize, ICallback callback) throws RemoteException;

    void printText(String text, ICallback callback) throws RemoteException;

    void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no onTransact, so a local subclass gets incoming
     * calls only through Binder.onTransact, and none of the four methods is ever dispatched.
     */
    abstract class Stub extends Binder implements IWoyouService {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWoyouService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWoyouService ? (IWoyouService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IWoyouService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private static Parcel begin() {
                Parcel p = Parcel.obtain();
                p.writeInterfaceToken(DESCRIPTOR);
                return p;
            }

            /**
             * n is counted from FIRST_CALL_TRANSACTION over just these four calls, whereas the
             * printer service's own interface declares further methods ahead of them, so its codes
             * for these calls differ.
             */
            private void call(int n, Parcel data, ICallback callback) throws RemoteException {
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(FIRST_CALL_TRANSACTION + n, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
                Parcel p = begin();
                p.writeByteArray(data);
                call(0, p, callback);
            }

            @Override
            public void setFontSize(float fontSize, ICallback callback) throws RemoteException {
                Parcel p = begin();
                p.writeFloat(fontSize);
                call(1, p, callback);
            }

            @Override
            public void printText(String text, ICallback callback) throws RemoteException {
                Parcel p = begin();
                p.writeString(text);
                call(2, p, callback);
            }

            @Override
            public void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) throws RemoteException {
                Parcel p = begin();
                p.writeString(data);
                p.writeInt(moduleSize);
                p.writeInt(errorLevel);
                call(3, p, callback);
            }
        }
    }
}
