/*
 * Provider side of the same biz-invoke manager used by BizServiceInvokerImp. It sends replies
 * through response and registers no event callback. The constructor binds only when the main
 * service check passes and parent.isInit() is true. response runs checkSelf first, which keeps a
 * live binder or binds again.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.BizServiceProvider;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.bizInvoke.IBizServiceInvokeManager;

final class BizServiceProviderImp implements BizServiceProvider {
	final static String SERVICE_NAME = "service_biz_invoke";
	private IBizServiceInvokeManager mIBizServiceInvokeManager;
	private WeiposImpl parent;

	BizServiceProviderImp() {
		parent = (WeiposImpl) WeiposImpl.as();
		if (parent.checkWeiposService())
			regist();
	}

	/**
	 * Skips the lookup entirely when parent.isInit() is false. A null binder reports an error
	 * labelled "BizServiceProvder".
	 */
	private void regist() {
		if (parent.isInit()) {
			IWeiposService mIWeiposService = parent.getWeiposService();
			try {
				IBinder binder = mIWeiposService.getService(SERVICE_NAME);
				if (binder != null) {
					mIBizServiceInvokeManager = IBizServiceInvokeManager.Stub
							.asInterface(binder);
				} else {
					if (WeiposImpl.isZh(parent.getContext()))
						parent.sendInitErr(String.format("不支持 %s能力！",
								"BizServiceProvder"));
					else
						parent.sendInitErr(String.format(
								"Does not support the ability to %1$s !",
								"BizServiceProvder"));
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				parent.sendInitErr(e.getMessage());
			}
		}
	}
	/**
	 * Gives up if the main service check fails. Otherwise a missing or dead binder is dropped and
	 * looked up again, and a second miss is only logged.
	 */
	private void checkSelf() {
		if(!parent.checkWeiposService()){
			return;
		}
		if (mIBizServiceInvokeManager != null) {
			IBinder binder = mIBizServiceInvokeManager.asBinder();
			if (binder.isBinderAlive()
					&& binder.pingBinder()) {
				return;
			}
		}
		mIBizServiceInvokeManager = null;
		regist();
		if (mIBizServiceInvokeManager == null) {
			parent.logCanNotFoundSubService(getClass().getName());
		}
	}

	/**
	 * Passes on the service's own return code. Returns -1 when the manager is missing or the
	 * remote call throws.
	 */
	@Override
	public int response(String token, byte[] data) {
		checkSelf();
		if (mIBizServiceInvokeManager != null) {
			try {
				return mIBizServiceInvokeManager.response(token, data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	/**
	 * Nothing is registered with the service, so there is nothing to undo here.
	 */
	@Override
	public void destory() {

	}

}
