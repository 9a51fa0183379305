/*
 * Wraps the remote UI service to read a per-package DPI setting and to read and update a custom
 * package list. The constructor binds only when the parent reports its base service is available.
 * Each public method goes ahead only when that check passes and a service reference already
 * exists, then uses checkSelf to rebind if the binder has died. Any failure yields false or null
 * instead of an exception.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.UIManager;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.ui.IUIService;

import java.util.List;

public class UIManagerImp implements UIManager {
	public static String SERVICE_NAME = "service_ui";
	private String TAG = "UIManagerImp";
	private WeiposImpl parent = null;
	private IUIService mIUIService;

	public UIManagerImp() {
		Log.i(TAG, "create UIManagerImp");
		this.parent = (WeiposImpl) WeiposImpl.as();
		if (parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		Log.i(TAG, "init UIManagerImp");
		// 获取远程Service
		IWeiposService mIWeiposService = parent.getWeiposService();

		try {
			IBinder temp = mIWeiposService.getService(SERVICE_NAME);
			if (temp != null) {
				mIUIService = IUIService.Stub.asInterface(temp);
			} else {
				// Unlike the capability messages elsewhere, this one is always in Chinese.
				parent.sendInitErr(String.format("不支持 %s能力！", "UIManager"));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * Unlike the other checks, this one does not consult the parent, so callers run that check
	 * before calling it.
	 */
	private void checkSelf() {
		if (mIUIService != null) {
			IBinder b = mIUIService.asBinder();
			if (b.isBinderAlive() && b.pingBinder()) {
				return;
			} else {
				mIUIService = null;
			}
		}
		init();
	}

	@Override
	public void destory() {
	}

	@Override
	public boolean getAppDpiSet(String pkgName) {
		boolean flag = false;
		// Because of this guard, a service that was never bound is not retried here, and only a
		// bound but dead binder is rebound through checkSelf.
		if (parent.checkWeiposService() && mIUIService != null) {
			checkSelf();
			try {
				flag = mIUIService.getAppDpiSet(pkgName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	@Override
	public boolean removeFromCustomPkgList(String pkgName) {
		boolean result = false;
		if (parent.checkWeiposService() && mIUIService != null) {
			checkSelf();
			try {
				// The reference is checked again because checkSelf may have left it null after a
				// failed rebind.
				if (mIUIService != null) {
					result = mIUIService.removeFromCustomPkgList(pkgName);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean saveToCustomPkgList(String pkgName) {
		boolean result = false;
		if (parent.checkWeiposService() && mIUIService != null) {
			checkSelf();
			try {
				if (mIUIService != null) {
					result = mIUIService.saveToCustomPkgList(pkgName);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public List<String> getFromPreference() {
		// A null return means the service could not be reached, which a caller can tell apart from
		// an empty list.
		List<String> mList = null;
		if (parent.checkWeiposService() && mIUIService != null) {
			checkSelf();
			try {
				mList = mIUIService.getFromPreference();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mList;
	}

}
