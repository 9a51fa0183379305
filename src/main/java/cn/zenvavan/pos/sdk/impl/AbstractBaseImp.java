/*
 * Shared base for sub-service wrappers. The constructor looks up a binder by the name the subclass
 * supplies and passes it to the subclass hooks. canInvoke re-checks that binder before each use
 * and rebinds once if it has died. The subclass stores the remote interface through setService and
 * getService; the base only clears it and asks for it to be filled again.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;

abstract class AbstractBaseImp {
	private WeiposImpl parent;

	/**
	 * These abstract hooks run from inside this constructor, before any subclass field
	 * initializers, so their implementations must not depend on subclass fields.
	 */
	AbstractBaseImp() {
		parent = (WeiposImpl) WeiposImpl.as();
		if (parent.checkWeiposService()) {
			initialize();
		}
	}

	WeiposImpl getParent() {
		return parent;
	}

	abstract String getServiceName();

	abstract void setService(IBinder service);

	abstract void initExt();

	abstract IInterface getService();

	/**
	 * A null binder leaves the subclass state unchanged and reports an error naming the concrete
	 * class instead.
	 */
	private void initialize() throws DeviceStatusException {
		IWeiposService mIWeiposService = parent.getWeiposService();
		try {
			String serviceName = getServiceName();
			IBinder binder = mIWeiposService.getService(serviceName);

			if (binder != null) {
				setService(binder);
				initExt();
			} else {
				if (WeiposImpl.isZh(parent.getContext()))
					parent.sendInitErr(String.format("不支持 %s能力！", getClass()
							.getName()));
				else
					parent.sendInitErr(String.format(
							"Does not support the ability to %1$s !",
							getClass().getName()));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * Returns true for a live binder that answers a ping. Otherwise it clears the service, looks
	 * it up once more, and returns false only if that second lookup also fails.
	 */
	private boolean checkSelf() {
		if (getService() != null) {
			IBinder binder = getService().asBinder();
			if (binder.isBinderAlive()
					&& binder.pingBinder()) {
				return true;
			}
		}
		setService(null);
		initialize();
		if (getService() == null) {
			parent.logCanNotFoundSubService(getClass().getName());
			return false;
		}
		return true;
	}

	/**
	 * Short-circuits, so checkSelf runs only when the main service check passes.
	 */
	boolean canInvoke() {
		return parent.checkWeiposService() && checkSelf();
	}

}
