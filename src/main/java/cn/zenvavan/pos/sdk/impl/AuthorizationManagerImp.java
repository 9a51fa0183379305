/*
 * Wraps the remote authorization service and turns its asynchronous results into main-thread
 * callbacks. init fetches the binder, builds a main-looper Handler and registers
 * mIAuthorizeCallbackImp with the service. That callback posts each result as a message, and
 * handleMessage hands it to the AuthorizeCallback set by the caller. Every public call first runs
 * checkSelf, which keeps a live binder or re-runs init. The boolean checks return false both on a
 * refusal and when the service is missing or fails, so the two cases look the same to callers.
 */
package cn.zenvavan.pos.sdk.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.AuthorizationManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.authorize.IAuthorizeCallback;
import cn.zenvavan.service.authorize.IAuthorizeService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AuthorizationManager Implement
 */
final class AuthorizationManagerImp implements AuthorizationManager,
		Handler.Callback {
	public static final String TAG = "AuthorizationManagerImp";
	final static String SERVICE_NAME = "service_authorize";
	private IAuthorizeService mIAuthorizeService;
	private WeiposImpl parent;
	/**
	 * Shared between the binder-thread callback and init. It is null until init finds the service,
	 * and destory sets it back to null.
	 */
	private Handler mHandler = null;
	/**
	 * Set by the caller. Results that arrive while it is null are dropped in handleMessage.
	 */
	private AuthorizeCallback mAuthorizeCallback;

	private String SHOW_AUTHORIZE_DIALOG = "weipos.intent.action.authorize_dialog";
	/**
	 * Directory for icon files written by saveMyBitmap, one PNG per authorId.
	 */
	private String SAVE_DIR="/sdcard/author/";

	protected AuthorizationManagerImp() throws DeviceStatusException {
		parent = (WeiposImpl) WeiposImpl.as();
		Log.i(TAG, "create AuthorizationManagerImp");
		if (parent.checkWeiposService()) {
			init();
		}

	}

	/**
	 * Declares no exceptions. A RemoteException from the lookup or from the callback registration
	 * is reported through sendInitErr.
	 */
	private void init() {
		Log.i(TAG, "init AuthorizationManagerImp");
		IWeiposService mIWeiposService = parent.getWeiposService();
		try {
			IBinder binder = mIWeiposService.getService(SERVICE_NAME);
			if (binder != null) {
				mIAuthorizeService = IAuthorizeService.Stub
						.asInterface(binder);
				mHandler = null;
				// Created on the main looper, so handleMessage and the caller's callback run on
				// the UI thread whichever binder thread delivers the result.
				mHandler = new Handler(Looper.getMainLooper(), this);
				// mIAuthorizeCallbackImp is a field initializer, so it already exists when the
				// constructor reaches this call. The handler is created first so that a result
				// arriving at once finds it.
				mIAuthorizeService.setAuthorizeCallback(mIAuthorizeCallbackImp);
			} else {
				if (WeiposImpl.isZh(parent.getContext()))
					parent.sendInitErr(String.format("不支持 %s能力！",
							"AuthorizationManager"));
				else
					parent.sendInitErr(String.format(
							"Does not support the ability to %1$s !",
							"AuthorizationManager"));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * A second init after a dead binder also rebuilds mHandler and registers the callback again.
	 */
	private void checkSelf() {
		if(!parent.checkWeiposService()){
			return;
		}
		if (null != mIAuthorizeService) {
			IBinder binder = mIAuthorizeService.asBinder();
			if (binder.isBinderAlive()
					&& binder.pingBinder()) {
				return;
			}
		}
		mIAuthorizeService = null;
		init();
		if (null == mIAuthorizeService)
			parent.logCanNotFoundSubService(getClass().getName());
	}

	@Override
	public void requestAuthorize(String authorId, String packageName,
			String authorizationName) {
		checkSelf();
		if (null != mIAuthorizeService) {
			try {
				mIAuthorizeService.askAuthorize(authorId, packageName,
						authorizationName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The authorization status code travels in arg1, as set by getAuthorizeResult. Returning false
	 * lets the Handler go on with its normal dispatch.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (mAuthorizeCallback != null)
			mAuthorizeCallback.getAuthorizeResult(msg.arg1);
		return false;

	}

	@Override
	public void setAuthorizeCallback(AuthorizeCallback callback) {
		mAuthorizeCallback = callback;
	}

	/**
	 * The icon goes to the service in a one-entry map keyed by authorId. It is also written to
	 * disk, before the remote call is made.
	 */
	@Override
	public void setAuthorizeApplicationList(String authorId, Bitmap icon,
			int enable, List<String> packageNames) {
		checkSelf();
		if (null != mIAuthorizeService) {
			Map<String, Bitmap> iconMap = new HashMap<String, Bitmap>();
			iconMap.put(authorId, icon);
			saveMyBitmap(authorId,icon);
			try {
				mIAuthorizeService.setAuthorizeApplicationList(authorId, iconMap, enable, packageNames);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	 /**
	  * Writes mBitmap as SAVE_DIR + bitName + ".png". mkdir creates only the last directory level.
	  * If the output stream cannot be opened, the method returns without writing; other I/O errors
	  * are printed and it carries on.
	  */
	 public void saveMyBitmap(String bitName,Bitmap mBitmap){
		 Log.i(TAG,"bitName: "+bitName+"   mBitmap:"+mBitmap);
		 File file=new File(SAVE_DIR);
		if(!file.exists()){
			file.mkdir();
		}
	      File f = new File(SAVE_DIR+ bitName + ".png");
	      try {
	       f.createNewFile();
	      } catch (IOException e) {
	       e.printStackTrace();
	      }
	      FileOutputStream fOut = null;
	      try {
	       fOut = new FileOutputStream(f);
	      } catch (FileNotFoundException e) {
	       e.printStackTrace();
	      }
	      if (fOut == null) {
	       return;
	      }
	      // Writes the PNG with quality 100. Flush and close each have their own try block, so a
	      // failed flush still reaches close.
	      mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
	      try {
	       fOut.flush();
	      } catch (IOException e) {
	       e.printStackTrace();
	      }
	      try {
	       fOut.close();
	      } catch (IOException e) {
	       e.printStackTrace();
	      }
	 }
	@Override
	/**
	 *验证员工账套
	 */
	public boolean checkUserInputStaffEnter(String userNumber,
			String userPassword) {
		checkSelf();
		if (mIAuthorizeService != null) {
			try {
				return mIAuthorizeService.checkUserInputStaffEnter(userNumber,
						userPassword);
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	@Override
	/**
	 * 验证微信账套
	 */
	public boolean checkUserInput(String userNumber, String userPassword) {
		checkSelf();
		if (mIAuthorizeService != null) {
			try {
				return mIAuthorizeService.checkUserInput(userNumber,
						userPassword);
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	@Override
	/**
	 * 验证员工入口状态
	 */
	public boolean checkStaffEnterStatus() {
		checkSelf();
		if (mIAuthorizeService != null) {
			try {
				return mIAuthorizeService.checkStaffEnterStatus();
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	@Override
	/**
	 * 开始员工入口
	 */
	public boolean startStaffEnter(String authorizeId) {
		checkSelf();
		if (mIAuthorizeService != null) {
			try {
				return mIAuthorizeService.startStaffEnter(authorizeId);
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	@Override
	/**
	 * 获取员工入口信息
	 */
	public JSONObject getEnterStaffInfo() {
		// Returns null in three cases: the service is missing, the remote call throws, or the
		// returned text does not parse as JSON.
		checkSelf();
		if (mIAuthorizeService != null) {
			try {
				String jsonStr = mIAuthorizeService.getEnterStaffInfo();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(jsonStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return jsonObject;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 授权回调接口实现
	 */
	class IAuthorizeCallbackImp extends IAuthorizeCallback.Stub {
		/**
		 * 微信硬件子系统授权回调接口方法
		 * <p>
		 * 将授权结果转发到主线程处理
		 * </p>
		 * 
		 * @param result
		 *            授权时返回的状态码
		 * @see IAuthorizeCallback.Stub#getAuthorizeResult(int)
		 */
		@Override
		public void getAuthorizeResult(int result) throws RemoteException {
			// Runs on a binder thread. It only queues message 0 with the result in arg1, and drops
			// the result when mHandler is null, for example after destory.
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage(0);
				msg.arg1 = result;
				mHandler.sendMessage(msg);
			}
		}
	}

	private IAuthorizeCallbackImp mIAuthorizeCallbackImp = new IAuthorizeCallbackImp();

 	/**
 	 * Clearing mHandler makes getAuthorizeResult drop any later results.
 	 */
 	@Override
	public void destory() {
		mHandler = null;
		mIAuthorizeCallbackImp = null;
	}

}
