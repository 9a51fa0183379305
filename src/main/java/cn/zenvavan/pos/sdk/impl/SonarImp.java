/*
 * Wraps the remote sonar service, forwarding init, send, pause, resume and release calls and
 * delivering received bytes to an OnReceiveListener on the main thread. Each call runs checkSelf
 * first, which rebinds when the service reference is missing or its binder is dead, and remote
 * failures are only printed. The callback stub is registered in setOnReceiveListener, and again in
 * init whenever a listener is already set. Data travels from the binder thread through a
 * main-looper Handler to handleMessage and then to the listener. destory clears every reference,
 * including parent.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.Sonar;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.sonar.ISonarCallback;
import cn.zenvavan.service.sonar.ISonarService;

/**
 * 
 * 声波接口类
 * 
 */
final class SonarImp implements Sonar, Handler.Callback {
	private WeiposImpl parent = null;
	private OnReceiveListener mOnReceiveListener;
	private ISonarService mISonarService;
	private Handler mHandler = null;
	final static String SERVICE_NAME = "service_sonar";

	protected SonarImp() throws DeviceStatusException {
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
				mISonarService = ISonarService.Stub.asInterface(temp);
				mHandler = null;
				mHandler = new Handler(Looper.getMainLooper(), this);
				// On a rebind the callback is registered again only when a listener already
				// exists, so the current listener keeps receiving data.
				if (mOnReceiveListener != null) {
					mISonarService.setSonarCallback(mISonarCallbackImpl);
				}
			} else {
				if (WeiposImpl.isZh(parent.getContext())) {
					parent.sendInitErr(String.format("不支持 %s能力！",
							"Sonar"));
				} else {
					parent.sendInitErr(String.format(
							"Does not support the ability to %1$s !",
							"Sonar"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	private void checkSelf() {
		// 判断服务是否存在
		if (parent.checkWeiposService()) {
			if (mISonarService != null) {
				IBinder b = mISonarService.asBinder();
				if (b.isBinderAlive() && b.pingBinder()) {
					return;
				}
			}
			mISonarService = null;
			init();
			if (mISonarService == null) {
				parent.logCanNotFoundSubService(getClass().getName());
			}
		}
	}

	@Override
	public void setOnReceiveListener(OnReceiveListener listener) {
		// The listener is stored before checkSelf, so a rebind inside checkSelf registers the
		// callback, which is then registered once more below, even when the listener is null.
		mOnReceiveListener = listener;
		checkSelf();
		if (mISonarService != null) {
			try {
				mISonarService.setSonarCallback(mISonarCallbackImpl);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void send(byte[] b) {
		checkSelf();
		if (mISonarService != null) {
			try {
				mISonarService.send(b);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void init(int runType) {
		checkSelf();
		if (mISonarService != null) {
			try {
				mISonarService.init(runType);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void pause() {
		checkSelf();
		if (mISonarService != null) {
			try {
				mISonarService.pause();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void resume() {
		checkSelf();
		if (mISonarService != null) {
			try {
				mISonarService.resume();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void release() {
		checkSelf();
		if (mISonarService != null) {
			try {
				mISonarService.release();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	class ISonarCallbackImpl extends ISonarCallback.Stub {

		@Override
		public void onReceive(byte[] b) throws RemoteException {
			// Data that arrives while no Handler exists, before a bind or after destory, is
			// discarded.
			if (mHandler != null) {
				// The message code is not read by handleMessage, which treats every message as
				// received bytes.
				Message msg = mHandler.obtainMessage(0);
				msg.obj = b;
				mHandler.sendMessage(msg);
			}
		}
	};

	private ISonarCallbackImpl mISonarCallbackImpl = new ISonarCallbackImpl();

	@Override
	public boolean handleMessage(Message msg) {
		// Without a listener the received bytes are silently dropped.
		if (mOnReceiveListener != null) {
			mOnReceiveListener.onReceive((byte[]) msg.obj);
		}
		return false;
	}

	@Override
	public void destory() {
		// Only local references are cleared and no remote call is made.
		mHandler = null;
		mISonarCallbackImpl = null;
		mISonarService = null;
		mOnReceiveListener = null;
		parent = null;
	}

}
