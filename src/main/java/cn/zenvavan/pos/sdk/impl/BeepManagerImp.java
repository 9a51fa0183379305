/*
 * Wraps the remote beep service. The constructor looks it up by SERVICE_NAME once the main service
 * check passes. turnOn and turnOff first run checkSelf, which keeps a live binder or fetches it
 * again. The remote return code is only logged, and a RemoteException is only printed, so callers
 * get neither.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.BeepManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.beep.IBeepService;

final class BeepManagerImp implements BeepManager {
	private static final String tag = "BeepManager";
	final static String SERVICE_NAME = "service_beep";
	private IBeepService mIBeepService;
	private WeiposImpl parent;

	BeepManagerImp() throws DeviceStatusException {
		parent = (WeiposImpl) WeiposImpl.as();
		if (parent.checkWeiposService()) {
			init();
		}

	}

	/**
	 * A null binder leaves mIBeepService null and reports an error naming "BeepManager", in
	 * Chinese or English depending on isZh.
	 */
	private void init() throws DeviceStatusException {
		IWeiposService mIWeiposService = parent.getWeiposService();
		try {
			IBinder binder = mIWeiposService.getService(SERVICE_NAME);
			if (binder != null) {
				mIBeepService = IBeepService.Stub.asInterface(binder);
			} else {
				if (WeiposImpl.isZh(parent.getContext()))
					parent.sendInitErr(String.format("不支持 %s能力！",
							tag));
				else
					parent.sendInitErr(String.format(
							"Does not support the ability to %1$s !",
							tag));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * The empty body keeps mIBeepService, so calls after destory still reach the service.
	 */
	@Override
	public void destory() {
	}

	@Override
	public void turnOff() {
		checkSelf();
		if (mIBeepService != null) {

			try {
				int ret = mIBeepService.turnOff();
				Log.d(tag, "turnOff:" + ret);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Gives up at once if the main service check fails. Otherwise a missing or dead binder is
	 * replaced by a fresh lookup, and a second miss is only logged.
	 */
	private void checkSelf() {
		if(!parent.checkWeiposService()){
			return;
		}
		if (mIBeepService != null) {
			IBinder binder = mIBeepService.asBinder();
			if (binder.isBinderAlive()
					&& binder.pingBinder()) {
				return;
			}
		}
		mIBeepService = null;
		init();
		if (mIBeepService == null) {
			parent.logCanNotFoundSubService(getClass().getName());
		}
	}
	/**
	 * count and duration are passed to the service unchanged. Nothing happens when checkSelf
	 * leaves the service null.
	 */
	@Override
	public void turnOn(int count, int duration) {
		checkSelf();
		if (mIBeepService != null) {

			try {
				int ret = mIBeepService.turnOn(count, duration);
				Log.d(tag, "turnOn:" + ret);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
