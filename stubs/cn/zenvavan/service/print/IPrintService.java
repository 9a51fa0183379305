// Stand-in for the POS device system service's AIDL type IPrintService (in-process: asInterface casts the binder).
package cn.zenvavan.service.print;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrintService extends IInterface {
    void printText(String text, int fontFamily, int fontSize, int fontStyle, int gravity) throws RemoteException;
    void printImage(byte[] image, int gravity) throws RemoteException;
    void writeData(byte[] data, int len) throws RemoteException;
    int readData(byte[] buffer, int len) throws RemoteException;
    void goBlackLabel() throws RemoteException;
    void submitPrint() throws RemoteException;
    void setLineSpacing(double spacing) throws RemoteException;
    int[] getTextFontSize(String text, int fontFamily, int fontSize, int fontStyle) throws RemoteException;
    void checkKeyPress() throws RemoteException;

    abstract class Stub extends Binder implements IPrintService {
        /**
         * Generated AIDL code returns a proxy for a binder from another process; this cast throws
         * ClassCastException instead.
         */
        public static IPrintService asInterface(IBinder binder) {
            return (IPrintService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
