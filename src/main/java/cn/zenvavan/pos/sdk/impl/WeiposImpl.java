package cn.zenvavan.pos.sdk.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * SDK entry: binds the device's POS system service and hands its IWeiposService to the managers,
 * which are got through getService(Class).
 */
public final class WeiposImpl {
	static final String ACTION = "cn.zenvavan.service.IWeiposService";
	static final String PACKAGE = "cn.zenvavan.service";
	private static final String TAG = "Weipos_SDK";

	private static WeiposImpl instance;

	private Context mContext;
	private OnInitListener mListener;
	private IWeiposService mWeiposService;
	private boolean mBound;

	public interface OnInitListener {
		void onInitOk();

		void onError(String message);
	}

	/**
	 * A single connection object, so unbindService in destroy matches the bindService in init.
	 */
	private final ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mWeiposService = IWeiposService.Stub.asInterface(service);
			if (mListener != null)
				mListener.onInitOk();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Managers then see checkWeiposService false until the system reconnects and
			// onServiceConnected runs again.
			mWeiposService = null;
		}
	};

	private WeiposImpl() {
	}

	public static synchronized WeiposImpl as() {
		if (instance == null) {
			instance = new WeiposImpl();
		}
		return instance;
	}

	/**
	 * Binds the POS system service; listener (may be null) hears when it is connected or fails.
	 */
	public void init(Context context, OnInitListener listener) {
		// Application context, so the singleton does not keep an activity alive.
		mContext = context.getApplicationContext();
		mListener = listener;
		Intent intent = new Intent(ACTION).setPackage(PACKAGE);
		// True only means binding has started. onInitOk comes later from onServiceConnected, and
		// managers made before then find no service.
		mBound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		if (!mBound) {
			sendInitErr(isZh(mContext) ? "未找到POS系统服务！" : "The POS system service is not found!");
		}
	}

	/**
	 * @return the manager for an SDK interface, e.g. LatticePrinter.class, or null if it cannot be made
	 */
	public <T> T getService(Class<T> clz) {
		return ServiceLoader.as().getService(clz);
	}

	/**
	 * Releases every manager made so far and unbinds the POS system service.
	 */
	public void destroy() {
		// Collected before clear so the managers can still be released after the loader drops
		// them.
		List<Object> services = new ArrayList<Object>();
		for (Iterator<Object> it = ServiceLoader.as().getServices(); it.hasNext();) {
			services.add(it.next());
		}
		ServiceLoader.as().clear();
		for (Object service : services) {
			try {
				// Looked up by the name destory, as the SDK interfaces spell it. A manager without
				// it is skipped.
				service.getClass().getMethod("destory").invoke(service);
			} catch (NoSuchMethodException e) {
				// this manager holds nothing to release
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// unbindService throws if the service is not bound, so the mBound guard makes a second
		// destroy harmless.
		if (mBound) {
			mContext.unbindService(mConnection);
			mBound = false;
		}
		mWeiposService = null;
		// After this, checkWeiposService throws until init is called again.
		mContext = null;
		mListener = null;
	}

	boolean checkWeiposService() throws DeviceStatusException {
		if (mContext == null) {
			throw new DeviceStatusException("WeiposImpl.init(Context, OnInitListener) has not been called");
		}
		// A dead binder counts as not connected even before onServiceDisconnected clears the
		// field.
		if (mWeiposService != null && mWeiposService.asBinder().isBinderAlive()) {
			return true;
		}
		Log.e(TAG, "POS system service is not connected");
		return false;
	}

	boolean isInit() {
		return mWeiposService != null;
	}

	IWeiposService getWeiposService() {
		return mWeiposService;
	}

	Context getContext() {
		return mContext;
	}

	String getPkgName() {
		return mContext.getPackageName();
	}

	void sendInitErr(String err) {
		Log.e(TAG, err);
		if (mListener != null)
			mListener.onError(err);
	}

	void logCanNotFoundSubService(String className) {
		Log.e(TAG, "Sub-service of " + className + " not found");
	}

	static boolean isZh(Context context) {
		return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	/**
	 * Second generation devices hand out the raw bit image of a swiped card.
	 */
	static boolean isPos2() {
		return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.US).contains("POS2");
	}
}
