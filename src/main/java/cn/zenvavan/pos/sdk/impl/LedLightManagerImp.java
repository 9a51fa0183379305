/*
 * Controls the device LEDs through the platform's LED sub-service, bound by name through the
 * Weipos service of the WeiposImpl singleton. The constructor tries one bind, and both operations
 * run checkSelf first so that a dead or missing binder is looked up again. When no service is
 * available, a log entry is written instead of an error being raised.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.LedLightManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.leds.ILedlightService;

final class LedLightManagerImp implements LedLightManager {
    static final String SERVICE_NAME = "service_leds";
    private ILedlightService mILedlightService;
    private WeiposImpl parent;

    /**
     * This constructor declares no exception yet calls init, which declares DeviceStatusException,
     * so that exception type must be unchecked and can still reach the caller.
     */
    LedLightManagerImp() {
        parent = (WeiposImpl) WeiposImpl.as();
        if(parent.checkWeiposService()){
            init();
        }
    }

    private void init() throws DeviceStatusException{
        IWeiposService ws = parent.getWeiposService();
        try {
            IBinder ib = ws.getService(SERVICE_NAME);
            if (ib != null) {
                mILedlightService = ILedlightService.Stub.asInterface(ib);
            }else{
                if(WeiposImpl.isZh(parent.getContext())){
                    parent.sendInitErr(String.format("不支持 %s能力！", "LedLightManager"));
                }else{
                    parent.sendInitErr(String.format("Does not support the ability to %1$s !","LedLightManager"));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            parent.sendInitErr(e.getMessage());
        }
    }

    private void checkSelf(){
        if(parent.checkWeiposService()){
            // A failed check nulls the proxy and retries init; if that also fails, the missing
            // sub-service is logged by class name.
            boolean alive = mILedlightService != null && mILedlightService.asBinder().isBinderAlive() &&mILedlightService.asBinder().pingBinder();
            if(!alive){                     //service died
                mILedlightService = null;
                init();
                if(mILedlightService == null){
                    parent.logCanNotFoundSubService(getClass().getName());
                }
            }
        }
    }

    @Override
    public void setLedlightState(int colorType, boolean isTurnOn) {
        checkSelf();
        if (this.mILedlightService != null) {
            try {
                // A RemoteException is only printed, so the caller gets no sign that the LED state
                // was not applied.
                this.mILedlightService.setLedlightState(colorType, isTurnOn);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else
            Log.e("Weipos_SDK", "LED灯服务未准备好，请稍后再试！");
    }

    @Override
    public boolean flash(int colorType, int onT, int offT) {
        checkSelf();
        if (this.mILedlightService != null) {
            try {
                // The boolean comes straight from the service when the call succeeds.
                return this.mILedlightService.flash(colorType, onT, offT);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Weipos_SDK", "LED灯服务未准备好，请稍后再试！");
        }
        // Reached both when the service is unbound and when the call throws, so false does not
        // tell those cases apart from a refusal by the service.
        return false;
    }

    @Override
    public void destory() {

    }

}
