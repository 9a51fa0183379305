/*
 * Wraps the remote APN service. The constructor looks the service up by SERVICE_NAME once the main
 * service check passes. Each public call first runs checkSelf, which keeps a live binder or
 * fetches a new one. setApn and deleteApn then forward to the remote interface. A RemoteException
 * is only printed, so callers get no sign that the call failed.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.ApnManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.apn.ApnConfig;
import cn.zenvavan.service.apn.IApnService;

/**
 * ApnManager 接口实现
 *
 */
@SuppressWarnings("deprecation")
public class ApnManagerImp implements ApnManager {
	public static final String TAG = "ApnManagerImp";
	final static String SERVICE_NAME = "service_apn";
	private WeiposImpl parent;
	private IApnService apnService;

	protected ApnManagerImp() throws DeviceStatusException {
		parent = (WeiposImpl) WeiposImpl.as();
		Log.i(TAG, "create ApnManagerImp");
		if (parent.checkWeiposService()) {
			init();
		}

	}

	/**
	 * A null binder leaves apnService null and reports an error, in Chinese when isZh returns true
	 * and in English otherwise.
	 */
	private void init() throws DeviceStatusException {
		IWeiposService mIWeiposService = parent.getWeiposService();
		try {
			Log.i(TAG, "init ApnManagerImp");
			IBinder binder = mIWeiposService.getService(SERVICE_NAME);
			if (binder != null) {
				apnService = IApnService.Stub.asInterface(binder);
			} else {
				if (WeiposImpl.isZh(parent.getContext()))
					parent.sendInitErr(String.format("不支持 %s能力！",
							TAG));
				else
					parent.sendInitErr(String.format(
							"Does not support the ability to %1$s !",
							TAG));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}
	/**
	 * If the main service check fails, this returns without touching apnService. Otherwise a
	 * missing or dead binder is dropped and fetched again, and a second miss is only logged.
	 */
	private void checkSelf() {
		if(!parent.checkWeiposService()){
			return;
		}
		if (null != apnService) {
			IBinder binder = apnService.asBinder();
			if (binder.isBinderAlive()
					&& binder.pingBinder()) {
				return;
			}
		}
		apnService = null;
		init();
		if (null == apnService)
			parent.logCanNotFoundSubService(getClass().getName());

	}
	
	/**
	 * When checkSelf leaves apnService null, this silently does nothing; the same holds for
	 * deleteApn.
	 */
	@Override
	public void setApn(ApnConfig apnConfig) {
		checkSelf();
		if (null != apnService) {
			try {
				Log.d(TAG, "setApn:");
				apnService.setCustomApn(apnConfig);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void deleteApn(String apnName) {
		checkSelf();
		if (null != apnService) {
			try {
				Log.d(TAG, "deleteApn:");
				apnService.deleteCurrentApn(apnName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
