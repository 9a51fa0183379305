/*
 * Wraps the remote photograph service for taking or picking a picture and hands the result to a
 * listener. The constructor binds the service and registers a callback stub, and each request
 * first runs checkSelf, which rebinds if the binder has died. The service answers on a binder
 * thread through IPhotographCallbackImpl. That callback turns a saved file into bytes and posts a
 * Message to a main-looper Handler, whose handleMessage passes the state and either the bytes or a
 * text to the listener.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.Photograph;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.photo.IPhotograph;
import cn.zenvavan.service.photo.IPhotographCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.ByteArrayBuffer;

final class PhotographImp implements Photograph, Handler.Callback{
	
	static final String SERVICE_NAME = "service_photograph";
	
	private IPhotograph mIPhotograph;
	
	private OnResultListener mOnResultListener;
	
	private Handler mHandler = null;
	private IPhotographCallbackImpl mIPhotographCallbackImpl = new IPhotographCallbackImpl();
	
	private WeiposImpl parent = (WeiposImpl) WeiposImpl.as();
	
	/**
	 * Binding happens only when the parent reports the platform service available; otherwise
	 * mIPhotograph stays null and requests do nothing unless a later checkSelf manages to bind.
	 */
	protected PhotographImp() throws DeviceStatusException {
		if(parent.checkWeiposService()){
			init();
		}
	}
	
	private void init() throws DeviceStatusException{
		IWeiposService service = parent.getWeiposService();
		try {
			IBinder b = service.getService(SERVICE_NAME);
			if (b != null) {
				mIPhotograph = IPhotograph.Stub.asInterface(b);
				mHandler = null;
				// A Handler on the main looper moves results, which arrive on binder threads, onto
				// the main thread, so the listener runs there.
				mHandler = new Handler(Looper.getMainLooper(), this);
				// Registering the callback here means each rebind done by checkSelf registers it
				// again on the new binder.
				mIPhotograph.setCallback(mIPhotographCallbackImpl);
			} else {
				if(WeiposImpl.isZh(parent.getContext())){
					parent.sendInitErr(String.format("不支持 %s能力！","Photograph"));
				}else{
					parent.sendInitErr(String.format("Does not support the ability to %1$s !","Photograph"));
				}
			}
		} catch (RemoteException e) {
			 e.printStackTrace();
			 parent.sendInitErr(e.getMessage());
		}
	}
	
	private void checkSelf(){
		if(parent.checkWeiposService()){
			if(mIPhotograph != null){
				IBinder b = mIPhotograph.asBinder();
				// A live, pingable binder is kept; a null or dead one is dropped and init is
				// retried, which also builds a fresh Handler.
				if(b.isBinderAlive() && b.pingBinder()){
					return;
				}
			}
			mIPhotograph = null;
			init();
			if(mIPhotograph == null){
				parent.logCanNotFoundSubService(getClass().getName());
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if(mOnResultListener != null){
			String str = null;
			byte[] out = null;
			if(msg.obj instanceof byte[]){
				out = (byte[]) msg.obj;
				out = (byte[]) out;
			}else if(msg.obj instanceof String){
				str = (String) msg.obj;
			}
			// out is non-null only for byte[] payloads and str only for String payloads; a null
			// obj reaches the listener with both null.
			mOnResultListener.onResult(msg.arg1, out, str);
		}
		// Returning false lets the Handler carry on with its own dispatch after the listener call.
		return false;
	}

	@Override
	public void takePicture(boolean crop) {
		checkSelf();
		if(mIPhotograph !=null){
			try {
				mIPhotograph.takePicture(crop);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setResultListener(OnResultListener l) {
		this.mOnResultListener = l;
	}

	@Override
	public void pickImage(boolean crop) {
		checkSelf();
		if(mIPhotograph !=null){
			try {
				mIPhotograph.pickImage(crop);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void destory() {
		// Every reference is cleared, including parent, so the instance must not be used
		// afterwards because checkSelf dereferences parent.
		mHandler = null;
		mIPhotograph = null;
		mIPhotographCallbackImpl =null;
		mOnResultListener = null;
		parent = null;
	}
	
	class IPhotographCallbackImpl extends IPhotographCallback.Stub{

		@Override
		public void onResult(int state, String info) throws RemoteException {
			// Results that arrive after destory, or before any Handler exists, are discarded.
			if(mHandler != null){
				Message msg = mHandler.obtainMessage(0);
				msg.arg1 = state;
				// State 1 means info holds a file path; the file is read fully into bytes, e.g. a
				// 2500-byte file in reads of 1024, 1024 and 452, and is then deleted.
				if(state == 1){
					if(info!=null){
						File file = new File(info);
						if(file.exists()){
							ByteArrayBuffer bab = new ByteArrayBuffer(0);
							FileInputStream fis = null;
							try {
								fis = new FileInputStream(file);
								byte[] buff = new byte[1024];
								int ln = 0;
								while((ln=fis.read(buff)) > 0){
									bab.append(buff, 0, ln);
								}
								byte[] result = bab.toByteArray();
								msg.obj = result;
							} catch (Exception e) {
								e.printStackTrace();
							} finally{
								if(fis !=null){
									try {
										fis.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
									fis = null;
								}
								// The delete sits in finally, so the file is removed even if
								// reading fails; in that case msg.obj stays null while arg1 stays
								// 1.
								file.delete();
							}
						}else{
							// A missing file, or a null path below, is reported as state 0 with a
							// fixed text instead of bytes.
							msg.arg1 = 0;
							msg.obj = "照片文件不存在！";
						}
					}else{
						msg.arg1 = 0;
						msg.obj = "照片保存失败！";
					}
				}else{
					// Any other state passes info through unchanged as text.
					msg.obj = info;
				}
				mHandler.sendMessage(msg);
			}
		}
	}
}
