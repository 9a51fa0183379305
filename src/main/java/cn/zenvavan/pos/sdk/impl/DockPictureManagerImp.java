/*
 * Exposes the platform's picture sub-service through the DockPictureManager interface, binding by
 * name through the Weipos service of the WeiposImpl singleton. The constructor tries one bind, and
 * sendPicture runs checkSelf first so that a dead or missing binder is looked up again before use.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.DockPictureManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.dockpicture.IDockPictureService;

public class DockPictureManagerImp implements DockPictureManager {
    public static final String TAG = "DockPictureManageImp";
    private IDockPictureService mIDockPictureService;
    static final String SERVICE_NAME = "service_picture";
    private WeiposImpl parent;

    protected DockPictureManagerImp() throws DeviceStatusException {
        Log.i(TAG,"create DockPictureManageImp");
        parent = (WeiposImpl) WeiposImpl.as();
        if(parent.checkWeiposService()){
            init();
        }
    }

    /**
     * Leaves the field null when the lookup fails; the reason goes to parent.sendInitErr, in a
     * language chosen by isZh.
     */
    private void init() throws DeviceStatusException{

        IWeiposService ws = parent.getWeiposService();
        try {
            IBinder ib = ws.getService(SERVICE_NAME);
            if (ib != null) {
                mIDockPictureService = IDockPictureService.Stub.asInterface(ib);
            }else{
                if(WeiposImpl.isZh(parent.getContext())){
                    parent.sendInitErr(String.format("不支持 %s能力！", "DockPictureManage"));
                }else{
                    parent.sendInitErr(String.format("Does not support the ability to %1$s !","DockPictureManage"));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            parent.sendInitErr(e.getMessage());
        }

    }

    private void checkSelf(){
        if(parent.checkWeiposService()){
            // Counted as alive only if the proxy exists, its process is alive and a ping gets an
            // answer; anything else triggers a fresh lookup.
            boolean alive = mIDockPictureService != null && mIDockPictureService.asBinder().isBinderAlive() &&mIDockPictureService.asBinder().pingBinder();
            if(!alive){                     //service died
                mIDockPictureService = null;
                init();
                if(mIDockPictureService == null){
                    parent.logCanNotFoundSubService(getClass().getName());
                }
            }
        }
    }

    @Override
    public int sendPicture(String imgPath) {
        checkSelf();
        if (mIDockPictureService != null) {
            try {
                int r = mIDockPictureService.sendPicture(imgPath);
                Log.d(TAG, "sendPicture:" + r);
                return r;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // -1000 is returned both when no service is bound and when the call throws a
        // RemoteException; other values come from the service.
        return -1000;

    }

}
