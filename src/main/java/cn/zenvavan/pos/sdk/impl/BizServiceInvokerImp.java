/*
 * Client side of the biz-invoke service. registCallback fetches the manager binder, builds a
 * main-looper Handler and registers mEventCallback under this app's package name. The remote
 * service calls EventCallback on a binder thread; each call is packed into a Message, and
 * handleMessage passes it to the OnResponseListener on the main thread. request,
 * isSubscribeService and subscribeService each run checkSelf first, and a rebind also registers
 * the callback again.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.BizServiceInvoker;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.bizInvoke.IBizServiceInvokeManager;
import cn.zenvavan.service.bizInvoke.IEventCallback;
import cn.zenvavan.service.bizInvoke.RequestInvoke;
import cn.zenvavan.service.bizInvoke.RequestResult;

final class BizServiceInvokerImp implements BizServiceInvoker, Handler.Callback {
	final static String SERVICE_NAME = "service_biz_invoke";

	private IBizServiceInvokeManager mIBizServiceInvokeManager;
	/**
	 * Created as a field initializer, so it exists before the constructor registers it with the
	 * service.
	 */
	private EventCallback mEventCallback = new EventCallback();
	private OnResponseListener mOnResponseListener;
	private Handler mHandler = null;

	/**
	 * Message what codes. They tell handleMessage how to unpack the Object[] held in msg.obj.
	 */
	private static final int EVENT_RESPONSE = 0;
	private static final int EVENT_SUBSCRIBESERVICE = 1;
	private WeiposImpl parent;

	protected BizServiceInvokerImp() {
		parent = (WeiposImpl) WeiposImpl.as();
		if (parent.checkWeiposService())
			registCallback();
	}

	/**
	 * Does nothing, and reports no error, unless parent.isInit() is true. Any Exception, not only
	 * RemoteException, is caught and reported through sendInitErr.
	 */
	private void registCallback() {
		if (parent.isInit()) {
			IWeiposService mIWeiposService = parent.getWeiposService();
			try {
				IBinder binder = mIWeiposService.getService(SERVICE_NAME);
				if (binder != null) {
					mIBizServiceInvokeManager = IBizServiceInvokeManager.Stub
							.asInterface(binder);
					// The handler must exist before setEventCallback, because events sent right
					// after registration are dropped when mHandler is null.
					mHandler = new Handler(Looper.getMainLooper(), this);
					mIBizServiceInvokeManager.setEventCallback(
							parent.getPkgName(), mEventCallback);
				} else {
					if (WeiposImpl.isZh(parent.getContext()))
						parent.sendInitErr(String.format("不支持 %s能力！",
								"BizServiceInvoker"));
					else
						parent.sendInitErr(String.format(
								"Does not support the ability to %1$s !",
								"BizServiceInvoker"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				parent.sendInitErr(e.getMessage());
			}
		}
	}

	/**
	 * Rebinding goes through registCallback, so a service that has restarted gets the event
	 * callback again.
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
		registCallback();
		if (mIBizServiceInvokeManager == null) {
			parent.logCanNotFoundSubService(getClass().getName());
		}
	}

	/**
	 * When the service is missing or the call throws, this returns RequestResult(-1, null, null)
	 * rather than null.
	 */
	@Override
	public RequestResult request(RequestInvoke req) {
		checkSelf();
		if (mIBizServiceInvokeManager != null) {
			try {
				return mIBizServiceInvokeManager.request(req);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return new RequestResult(-1, null, null);
	}

	@Override
	public void setOnResponseListener(OnResponseListener listener) {
		mOnResponseListener = listener;
	}

	/**
	 * Messages with no payload are ignored. For EVENT_RESPONSE the array is {sdCode, token, data};
	 * for EVENT_SUBSCRIBESERVICE it is {Boolean result, err}.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg == null || msg.obj == null)
			return false;
		switch (msg.what) {
		case EVENT_RESPONSE:
			Object[] ls = (Object[]) msg.obj;
			String sdCode = (String) ls[0];
			String token = (String) ls[1];
			byte[] data = (byte[]) ls[2];
			if (mOnResponseListener != null)
				mOnResponseListener.onResponse(sdCode, token, data);
			break;
		case EVENT_SUBSCRIBESERVICE:
			ls = (Object[]) msg.obj;
			// Unboxes the Boolean that onFinishSubscribeService autoboxed into the array.
			boolean result = (Boolean) ls[0];
			String err = (String) ls[1];
			if (mOnResponseListener != null)
				mOnResponseListener.onFinishSubscribeService(result, err);
			break;
		}
		return false;
	}

	/**
	 * Unregisters by setting a null callback for this package. mHandler is kept, so an event
	 * already queued is still delivered.
	 */
	@Override
	public void destory() {
		try {
			if (mIBizServiceInvokeManager != null)
				mIBizServiceInvokeManager.setEventCallback(parent.getPkgName(),
						null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on binder threads. It only forwards its arguments to the main-thread handler, and drops
	 * events when mHandler is null.
	 */
	private class EventCallback extends IEventCallback.Stub {

		@Override
		public void onResponse(String sdCode, String token, byte[] data)
				throws RemoteException {
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage(EVENT_RESPONSE);
				msg.obj = new Object[] { sdCode, token, data };
				mHandler.sendMessage(msg);
			}
		}

		@Override
		public void onFinishSubscribeService(boolean result, String err)
				throws RemoteException {
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage(EVENT_SUBSCRIBESERVICE);
				msg.obj = new Object[] { result, err };
				mHandler.sendMessage(msg);
			}
		}

	}

	/**
	 * Returns false both when the service reports that no subscription exists and when the service
	 * is missing or the call throws.
	 */
	@Override
	public boolean isSubscribeService(String sdCode, String bpId) {
		checkSelf();
		if (mIBizServiceInvokeManager != null) {
			try {
				return mIBizServiceInvokeManager.isSubscribeService(sdCode,
						bpId);
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Sends this app's package name along. The outcome arrives later through
	 * onFinishSubscribeService, not as a return value.
	 */
	@Override
	public void subscribeService(String sdCode, String bpId) {
		checkSelf();
		if (mIBizServiceInvokeManager != null) {
			String pkgName = parent.getPkgName();
			try {
				mIBizServiceInvokeManager.subscribeService(pkgName, sdCode,
						bpId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
