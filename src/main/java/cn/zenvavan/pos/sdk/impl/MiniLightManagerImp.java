/*
 * Switches the red and white lights of a mini camera through a remote light service bound from the
 * parent `WeiposImpl`. Binding follows the same lookup, error report and `checkSelf` rebinding
 * pattern as the other sub-services. No connect or disconnect call is made here. Each light
 * command checks the binding first, then forwards the call; a missing service is only logged, and
 * remote failures are only printed.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.MiniLightManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.light.IMiniLightService;

final class MiniLightManagerImp implements MiniLightManager {

    private IMiniLightService mIMinilightService;
    private WeiposImpl parent;
    static final String SERVICE_NAME = "service_mini_camera_light";

    /**
     * Binds only when the parent's main service is available; the first command's `checkSelf`
     * retries otherwise.
     */
    MiniLightManagerImp() {
        parent = (WeiposImpl) WeiposImpl.as();
        if (parent.checkWeiposService()) {
            init();
        }
    }

    /**
     * Unlike the magnetic reader, it only wraps the binder and registers nothing with the service.
     */
    private void init() throws DeviceStatusException {
        IWeiposService mIWeiposService = parent.getWeiposService();
        try {
            IBinder subService = mIWeiposService.getService(SERVICE_NAME);
            if (subService != null) {
                mIMinilightService = IMiniLightService.Stub.asInterface(subService);
            } else {
                if (WeiposImpl.isZh(parent.getContext())) {
                    parent.sendInitErr(String.format("不支持 %s能力！",
                            "MiniLightManager"));
                } else{
                    parent.sendInitErr(String.format("Does not support the ability to %1$s !",
                            "MiniLightManager"));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            parent.sendInitErr(e.getMessage());
        }
    }

    /**
     * Rebinds when the proxy is null or its binder is dead or unresponsive, and logs through the
     * parent if rebinding fails.
     */
    private void checkSelf() {
        if (parent.checkWeiposService()) {
            boolean valid = false;
            if (mIMinilightService != null) {
                IBinder binder = mIMinilightService.asBinder();
                if (binder.isBinderAlive() && binder.pingBinder()) {
                    valid = true;
                }
            }
            if (!valid) {
                mIMinilightService = null;
                init();
                if (mIMinilightService == null) {
                    parent.logCanNotFoundSubService(this.getClass().getName());
                }
            }
        }
    }

    /**
     * Holds no connection, so there is nothing to release.
     */
    public void destory() {

    }


    /**
     * Logs the not-ready message and returns normally when no service can be bound; callers get no
     * failure signal.
     */
    public void closeRedOpenWhite() {
        checkSelf();
        if (mIMinilightService != null) {
            try {
                mIMinilightService.closeRedOpenWhite();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else
            Log.e("Weipos_SDK", "摄像头灯光服务未准备好，请稍后再试！");
    }

    public void openRedCloseWhite() {
        checkSelf();
        if (mIMinilightService != null) {
            try {
                mIMinilightService.openRedCloseWhite();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else
            Log.e("Weipos_SDK", "摄像头灯光服务未准备好，请稍后再试！");
    }


    public void openRedAndWhite() {
        checkSelf();
        if (mIMinilightService != null) {
            try {
                mIMinilightService.openRedAndWhite();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else
            Log.e("Weipos_SDK", "摄像头灯光服务未准备好，请稍后再试！");
    }


    public void closeRedAndWhite() {
        checkSelf();
        if (mIMinilightService != null) {
            try {
                mIMinilightService.closeRedAndWhite();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else
            Log.e("Weipos_SDK", "摄像头灯光服务未准备好，请稍后再试！");
    }

}
