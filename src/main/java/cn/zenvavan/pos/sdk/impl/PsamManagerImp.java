/*
 * Drives the remote PSAM service: it sends APDU commands, sets the slot and baud, and reads the
 * ATR. init binds the service and connects at once under the app package name, and destory
 * disconnects under the same name, so a session runs from binding to destory. Every method first
 * runs checkSelf, which keeps a live binder or rebinds. When no service can be reached, a method
 * returns null or 0 or takes no action.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.PsamManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.sam.IPsamService;
import cn.zenvavan.service.sam.SamResult;

final class PsamManagerImp implements PsamManager {

	static final String SERVICE_NAME = "service_psam";

	private IPsamService mIPsamService;

	private WeiposImpl parent = (WeiposImpl) WeiposImpl.as();

	PsamManagerImp() throws DeviceStatusException {
		if (parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		IWeiposService service = parent.getWeiposService();
		try {
			IBinder b = service.getService(SERVICE_NAME);
			if (b != null) {
				mIPsamService = IPsamService.Stub.asInterface(b);
				// Connecting on every bind means a rebind in checkSelf also opens a new session.
				mIPsamService.connect(parent.getPkgName());
			} else {
				if (WeiposImpl.isZh(parent.getContext())) {
					parent.sendInitErr(String.format("不支持 %s能力！",
							"PsamManager"));
				} else {
					parent.sendInitErr(String.format("Does not support the ability to %1$s !",
							"PsamManager"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	private void checkSelf() {
		if (parent.checkWeiposService()) {
			if (mIPsamService != null) {
				IBinder b = mIPsamService.asBinder();
				if (b.isBinderAlive() && b.pingBinder()) {
					return;
				}
			}
			mIPsamService = null;
			init();

			if (mIPsamService == null) {
				parent.logCanNotFoundSubService(getClass().getName());
			}

		}
	}

	@Override
	public void destory() {
		// A rebind happens first if needed, so the disconnect goes to a live service; the proxy
		// itself stays held afterwards.
		checkSelf();
		if (mIPsamService != null) {
			try {
				mIPsamService.disconnect(parent.getPkgName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public SamResult doCommand(byte[] commandApdu) {
		checkSelf();
		// A null APDU is not sent; both that case and any failure return null.
		if (mIPsamService != null && commandApdu != null) {
			try {
				SamResult result = mIPsamService.doCommand(commandApdu);
				return result;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void setBaund(String baund) {
		checkSelf();
		if (mIPsamService != null) {
			try {
				mIPsamService.setBaund(baund);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setSelectSlot(byte index) {
		checkSelf();
		if (mIPsamService != null) {
			try {
				mIPsamService.setSelectSlot(index);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void reset() {
		// Resets by disconnecting and then connecting again under the package name; if checkSelf
		// had to rebind, init has already connected once before this call.
		destory();
		checkSelf();
		if (mIPsamService != null) {
			try {
				mIPsamService.connect(parent.getPkgName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getAtr(byte[] pDatas) {
		checkSelf();
		if (mIPsamService != null) {
			try {
				return mIPsamService.getAtr(pDatas);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// 0 is returned when the service is unavailable or the call fails.
		return 0;
	}
}
