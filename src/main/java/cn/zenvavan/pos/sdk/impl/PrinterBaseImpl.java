/*
 * Fetches the print sub-service binder from the POS service by the name the subclass gives, and
 * wraps it as IPrintService. Before each call checkSelf rebinds it if the binder has died.
 * mIPrintService is shared with the subclasses, which should call checkSelf before using it.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.IPrint;
import cn.zenvavan.service.print.IPrintService;

/**
 * Shared base of the printers: subclasses name their print sub-service, this class binds and
 * re-checks it; failures go to sendEventMsg rather than being thrown.
 */
abstract class PrinterBaseImpl implements IPrint {
	/**
	 * Package-visible so subclasses call the sub-service directly. It is null until bound and
	 * again after destory.
	 */
	IPrintService mIPrintService;
	/**
	 * The process-wide WeiposImpl. WeiposImpl.init must have run first, or checkWeiposService
	 * throws DeviceStatusException from this constructor.
	 */
	private WeiposImpl parent = (WeiposImpl) WeiposImpl.as();

	PrinterBaseImpl() {
		// If the POS service is not connected yet, nothing is bound here, and the first checkSelf
		// binds it later.
		if (parent.checkWeiposService()) {
			init();
		}
	}

	/**
	 * Called from the base constructor through init, before subclass fields are set, so it must
	 * return a constant and not read instance state.
	 */
	abstract String getServiceName();

	private void init() {
		try {
			IBinder b = parent.getWeiposService().getService(getServiceName());
			// A null binder means the device lacks this sub-service. The error goes to the init
			// listener, in Chinese or English by locale.
			if (b != null) {
				mIPrintService = IPrintService.Stub.asInterface(b);
			} else if (WeiposImpl.isZh(parent.getContext())) {
				parent.sendInitErr(String.format("不支持 %s能力！", getClass().getName()));
			} else {
				parent.sendInitErr(String.format("Does not support the ability to %1$s !", getClass().getName()));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * Keeps the binder while it is alive and answers a ping; otherwise drops it, calls init again
	 * and logs if that also fails. When the POS service is down it returns at once and leaves
	 * mIPrintService as it was.
	 */
	void checkSelf() {
		if (!parent.checkWeiposService()) {
			return;
		}
		if (mIPrintService != null) {
			IBinder b = mIPrintService.asBinder();
			if (b.isBinderAlive() && b.pingBinder()) {
				return;
			}
		}
		mIPrintService = null;
		init();
		if (mIPrintService == null) {
			parent.logCanNotFoundSubService(getClass().getName());
		}
	}

	void sendEventMsg(int what, String msg) {
		// Only logs under the SDK tag; what is printed as a number and nothing is thrown or sent
		// on.
		Log.e("Weipos_SDK", what + ": " + msg);
	}

	@Override
	public void printImage(byte[] image, Gravity gravity) {
		// A null image is reported and never sent to the service.
		if (image == null) {
			sendEventMsg(0, "打印图片为空！ ");
			return;
		}
		checkSelf();
		if (mIPrintService != null) {
			try {
				// Gravity is sent as its ordinal (LEFT 0, CENTER 1, RIGHT 2), so reordering the
				// enum changes what the service receives.
				mIPrintService.printImage(image, gravity.ordinal());
			} catch (RemoteException e) {
				e.printStackTrace();
				sendEventMsg(0, "调用函数printImage异常！ " + e.getMessage());
			}
		}
	}

	@Override
	public void destory() {
		mIPrintService = null;
	}
}
