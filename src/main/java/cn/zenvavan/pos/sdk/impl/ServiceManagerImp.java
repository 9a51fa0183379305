/*
 * Wraps a remote business-provider service, looked up by name through the parent WeiposImpl, and
 * forwards provider queries and invocations to it. Results come back to the app's EventCallback on
 * the main thread. The constructor binds only when the parent reports its base service is
 * available, and each public call first runs checkSelf, which rebinds when the reference is
 * missing or its binder is dead. Remote results arrive on mIEventCallbackImpl, are posted as
 * messages to a main-looper Handler, and handleMessage hands them to mEventCallback. The Handler
 * exists only after a successful bind, so earlier results and errors are logged and dropped.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.ServiceManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.bizProvider.IBizProviderService;
import cn.zenvavan.service.bizProvider.IEventCallback;

import java.util.List;
import java.util.Map;

final class ServiceManagerImp implements ServiceManager, Handler.Callback {
	private IBizProviderService mIBizProviderService;
	private Handler mHandler = null;
	private EventCallback mEventCallback;

	private WeiposImpl parent = null;

	// 消息
	private static final int MSG_GETLIST = 0;
	/**
	 * MSG_ERR messages carry the error text in obj, while MSG_GETLIST messages carry the provider
	 * list in obj and the type in arg1.
	 */
	private static final int MSG_ERR = 1;
	// IBizService
	final static String SERVICE_NAME = "service_biz_provider";

	ServiceManagerImp() throws DeviceStatusException {
		this.parent = (WeiposImpl) WeiposImpl.as();
		if (parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		// 获取远程Service
		IWeiposService weiposService = parent.getWeiposService();
		try {
			IBinder temp = weiposService.getService(SERVICE_NAME);
			if (temp != null) {
				mIBizProviderService = IBizProviderService.Stub
						.asInterface(temp);
				if (mIBizProviderService != null) {
					// The callback is registered under the caller's package name before the
					// Handler exists, so a callback arriving in between is logged and dropped by
					// sendMsg.
					mIBizProviderService.setEventCallback(parent.getPkgName(),
							mIEventCallbackImpl);
					mHandler = null;
					// A new Handler is created on every successful rebind, and results are always
					// delivered on the main looper.
					mHandler = new Handler(Looper.getMainLooper(), this);
				}
			} else {
				// A null binder means the device does not offer this capability, and the error
				// text follows the context's language.
				if (WeiposImpl.isZh(parent.getContext())) {
					parent.sendInitErr(String.format("不支持 %s能力！",
							"ServiceManager"));
				} else {
					parent.sendInitErr(String.format(
							"Does not support the ability to %1$s !",
							"ServiceManager"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			// If setEventCallback threw, mIBizProviderService is already assigned but no Handler
			// has been created.
			parent.sendInitErr(e.getMessage());
		}
	}

	private void checkSelf() {
		// 判断服务是否存在
		if (parent.checkWeiposService()) {
			if (mIBizProviderService != null) {
				IBinder b = mIBizProviderService.asBinder();
				// A live binder that also answers a ping is reused as is, and any other state
				// drops the reference and binds again.
				if (b.isBinderAlive() && b.pingBinder()) {
					return;
				}
			}
			mIBizProviderService = null;
			init();
			if (mIBizProviderService == null) {
				parent.logCanNotFoundSubService(getClass().getName());
			}
		}
	}

	@Override
	public void invokeService(int serviceType, String providerId,
			Map<String, String> params, String activityClassName) {
		String pkgName = parent.getPkgName();
		checkSelf();
		if (mIBizProviderService != null) {
			try {
				mIBizProviderService.invokeService(serviceType, providerId,
						params, pkgName, activityClassName);
			} catch (RemoteException e) {
				e.printStackTrace();
				// A remote failure is reported through the same path as service errors, reaching
				// the app asynchronously as onError rather than as an exception.
				sendMsg(MSG_ERR, e.getMessage(), 0);
			}
		}
	}

	@Override
	public void setEventCallback(EventCallback eventCallback) {
		// The field is assigned before the null check, so passing null clears the callback and
		// then throws, and later messages are only logged.
		this.mEventCallback = eventCallback;
		if (mEventCallback == null) {
			throw new RuntimeException("回调对象不能为空！");
		}
	}

	@Override
	public void getAllServiceProvider(int type) {
		checkSelf();
		if (mIBizProviderService != null) {
			try {
				mIBizProviderService.getAllServiceProvider(parent.getPkgName(),
						type);
			} catch (RemoteException e) {
				e.printStackTrace();
				sendMsg(MSG_ERR, e.getMessage(), 0);
			}
		}
	}

	/**
	 * One stub instance is kept for this manager and is registered again each time init binds.
	 */
	private IEventCallbackImpl mIEventCallbackImpl = new IEventCallbackImpl();

	class IEventCallbackImpl extends IEventCallback.Stub {

		@Override
		public void onGetProviders(List providers, int type)
				throws RemoteException {
			// This runs on a binder thread, so the list and type are posted to the main-looper
			// Handler instead of calling the app directly.
			sendMsg(MSG_GETLIST, providers, type);
		}

		@Override
		public void onError(String err) throws RemoteException {
			sendMsg(MSG_ERR, err, 0);
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		// Messages that arrive before any EventCallback is set are dropped with a log entry.
		if (mEventCallback != null) {
			switch (msg.what) {
			case MSG_GETLIST:
				mEventCallback.onGetProviders((List) msg.obj,
						msg.arg1);
				break;
			case MSG_ERR:
				mEventCallback.onError((String) msg.obj);
				break;
			default:
				break;
			}
			msg.obj = null;
		} else {
			Log.e("ServiceManager", "缺少回调对象！");
		}
		// Returning false lets the Handler run its own handleMessage after this callback.
		return false;
	}

	private void sendMsg(int what, Object obj, int arg1) {
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage(what);
			msg.what = what;
			msg.obj = obj;
			msg.arg1 = arg1;
			mHandler.sendMessage(msg);
		} else {
			Log.e("ServiceManager", "缺少Handler！");
		}
	}

	@Override
	public void destory() {
		// The service is rebound if needed so that the disconnect under this package name can
		// reach it, and a failure is only printed.
		checkSelf();
		if (mIBizProviderService != null) {
			try {
				mIBizProviderService.disconnect(parent.getPkgName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
