/*
 * Connects barcode scanning calls to a remote scan service and delivers results to a listener on
 * the main thread. Starting a scan or registering a listener stores the listener and passes
 * IScanCallbackImpl to the service. That callback runs on a binder thread and posts state and text
 * through a main-looper Handler to handleMessage. Every call needs both the platform service and
 * an existing binding before checkSelf can check or rebind, so an instance whose first bind failed
 * never retries. destory also empties the shared ServiceLoader cache.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.Scanner;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.scan.IScanCallback;
import cn.zenvavan.service.scan.IScanService;

final class ScannerImp implements Scanner, Handler.Callback {

	static final String SERVICE_NAME = "service_scan";

	private IScanService mIScanService;
	private Handler mHandler = null;
	private IScanCallbackImpl mIScanCallbackImpl = new IScanCallbackImpl();

	private OnResultListener mOnResultListener;

	private WeiposImpl parent = (WeiposImpl) WeiposImpl.as();

	protected ScannerImp() throws DeviceStatusException {
		if (parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		IWeiposService service = parent.getWeiposService();
		try {
			IBinder b = service.getService(SERVICE_NAME);
			if (b != null) {
				mIScanService = IScanService.Stub.asInterface(b);
				mHandler = null;
				// No callback is registered at bind time; each scan or listener call passes
				// mIScanCallbackImpl itself.
				mHandler = new Handler(Looper.getMainLooper(), this);
			} else {
				if (WeiposImpl.isZh(parent.getContext())) {
					parent.sendInitErr(String.format("不支持 %s能力！",
							"scanner"));
				} else {
					parent.sendInitErr(String.format("Does not support the ability to %1$s !",
							"scanner"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * This check does not test the platform service, so every caller tests
	 * parent.checkWeiposService() before calling it.
	 */
	private void checkSelf() {
		if (mIScanService != null) {
			IBinder b = mIScanService.asBinder();
			if (b.isBinderAlive() && b.pingBinder()) {
				return;
			}
		}
		// If init cannot bind, the field stays null, and callers check for that after this
		// returns.
		mIScanService = null;
		init();
	}

	@Override
	public void scan(int time, OnResultListener l) {
		// The listener is stored before any check, so it replaces the previous one even when no
		// scan starts.
		this.mOnResultListener = l;
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				// If checkSelf failed to rebind, mIScanService is null here and the call is
				// skipped.
				if (mIScanService != null) mIScanService.scan(time, mIScanCallbackImpl);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (mOnResultListener != null) {
			// The payload is a String or null here, since IScanCallbackImpl only puts info into
			// obj.
			this.mOnResultListener.onResult(msg.arg1, (String) msg.obj);
		}
		return false;
	}

	@Override
	public void destory() {
		mIScanCallbackImpl = null;
		mHandler = null;
		mIScanService = null;
		mOnResultListener = null;
		parent = null;

		// Clearing the cache makes the next getService for any interface build a new instance; the
		// other cached instances are dropped without their destory being called.
		ServiceLoader obj = ServiceLoader.as();
		obj.clear();
	}

	@Override
	public boolean initScanpEngine() {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				if (mIScanService != null) return mIScanService.initScanpEngine();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// false also covers an unavailable service or a failed call.
		return false;
	}

	@Override
	public void doDecode(byte[] data, int width, int height) {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();

				// Concatenating data logs the array reference, not its contents.
				Log.i("WeiPos", "mIScanService:"+mIScanService+ "   data:"+ data +" width:"+width);
				if(mIScanService != null){
					mIScanService.doDecode(data, width, height);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopScan() {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				if (mIScanService != null) mIScanService.stopScan();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destoryEngine() {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				if (mIScanService != null) mIScanService.destoryEngine();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setOnResultListener(OnResultListener l) {
		this.mOnResultListener = l;
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				if (mIScanService != null) mIScanService.setOnResultListener(mIScanCallbackImpl);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void scanAll(OnResultListener l) {
		this.mOnResultListener = l;
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				if (mIScanService != null) mIScanService.scanAll(mIScanCallbackImpl);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopScanAll() {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				if (mIScanService != null) mIScanService.stopScanAll();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	class IScanCallbackImpl extends IScanCallback.Stub {

		@Override
		public void onResult(int state, String info) throws RemoteException {
			// Results that arrive after destory, when mHandler is null, are dropped.
			if (mHandler != null) {
				Log.i("WeiPos", "IScanCallbackImpl onResult");
				Message msg = mHandler.obtainMessage(0);
				msg.arg1 = state;
				msg.obj = info;
				mHandler.sendMessage(msg);
			}
		}
	}

}
