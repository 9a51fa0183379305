/*
 * Wraps the gas card sub-service behind GasCardManager by supplying the hooks AbstractBaseImp
 * needs: the service name, a setter that turns the binder into the typed proxy, and a getter for
 * that proxy. Each card operation calls the proxy only when canInvoke allows it, and it returns a
 * sentinel instead of throwing.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.GasCardManager;
import cn.zenvavan.service.gasCard.IGasCardService;

public class GasCardManagerImp extends AbstractBaseImp implements GasCardManager {

    IGasCardService iGasCardService;
    static final String SERVICE_NAME = "service_gascard";

    @Override
    public int open() {
        // -1 is returned when canInvoke refuses the call or a RemoteException occurs; otherwise
        // the service's own result is returned. The other int methods here follow the same
        // pattern.
        int ret = -1;
        if(canInvoke()){
            try {
                ret = iGasCardService.open();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public int close() {
        int ret = -1;
        if (canInvoke()) {
            try {
                ret = iGasCardService.close();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public int check() {
        int ret = -1;
        if (canInvoke()) {
            try {
                ret = iGasCardService.check();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public byte[] readCardInfo(int addr, int len) {
        // Null here means the call was refused or failed, in the same way as -1 for the int
        // methods.
        byte[] ret = null;
        if (canInvoke()) {
            try {
                ret = iGasCardService.readCardInfo(addr, len);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public int verify(byte[] pwd) {
        int ret = -1;
        if (canInvoke()) {
            try {
                ret = iGasCardService.verify(pwd);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public int write(byte[] pwd, int addr, byte[] data) {
        int ret = -1;
        if (canInvoke()) {
            try {
                ret = iGasCardService.write(pwd, addr, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    void setService(IBinder obj) {
        // Cleared first so that a null binder leaves no stale proxy behind.
        iGasCardService = null;
        if (obj != null) {
            iGasCardService = IGasCardService.Stub.asInterface(obj);
        }
    }

    @Override
    IInterface getService() {
        return iGasCardService;
    }

    @Override
    void initExt() {

    }
}
