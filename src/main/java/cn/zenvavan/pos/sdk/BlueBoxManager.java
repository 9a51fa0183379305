package cn.zenvavan.pos.sdk;

import android.os.RemoteException;

import cn.zenvavan.service.bluetoothbox.IInitConnectCallback;

/**
 * 校验微盒确认收款接口
 */
public interface BlueBoxManager {
	/**
	 * Negative result codes returned by sendValue; they match the cases listed in its
	 * documentation.
	 */
	public static final int BLUETOOTH_CLOSE = -1; // bluetooth adapter is disabled
	public static final int BLUETOOTH_DISCONNECT = -2; // connection is broken
	/**
	 * The send itself failed, as distinct from the adapter being off or the link being down.
	 */
	public static final int BLUETOOTH_SEND_FAIL = -3;

	/**
	 * 初始化微盒确认收款
	 * 
	 * @param initConnectNotify
	 *            监听微盒的初始化状态回调
	 */
	public void setOnInitListener(InitConnectCallback initConnectNotify);

	/**
	 * 开启打开软件,自动连接微盒
	 */
	public int open();

	/**
	 * 向微盒发送消息
	 * 
	 * @param content
	 *            消息内容
	 * @return <ul>
	 *         <li>-1：bluetooth adapter is disabled</li>
	 *         <li>-2：connection is broken</li>
	 *         <li>-3：发送失败</li>
	 *         <ul/>
	 */
	public int sendValue(String content);

	/**
	 * 微盒初始化连接 回调类
	 */
	public static class InitConnectCallback extends IInitConnectCallback.Stub {
		/**
		 * 蓝牙连接回调
		 * 
		 * @param result
		 *            状态码
		 * @param description
		 *            描述
		 */
		@Override
		public void onInitResult(int result, String description)
				throws RemoteException {

		}
	}

}
