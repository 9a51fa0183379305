/*
 * Drives Bluetooth Low Energy printing: it scans for devices, connects through a bound
 * BluetoothLeService, picks a characteristic to write to, and turns a queue ticket into a printer
 * byte stream sent in small packets. onCreate must run first, since it fetches the adapter, binds
 * the service and registers the GATT broadcast receiver that later steps rely on. A connection
 * counts as ready only after the services-discovered broadcast arrives and nCharacteristic is
 * chosen. Results are posted on EventBus as BToothConnEvent and BToothSearchEvent. printContent
 * fills the shared cBs buffer, printImage appends raster bands to it, and sendString splits the
 * result into 20-byte writes.
 */
package com.welvemex.sass.model.http.printer.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.callback.event.BToothConnEvent;
import com.welvemex.sass.callback.event.BToothSearchEvent;
import com.welvemex.sass.model.entity.PrintContentEntity;
import com.welvemex.sass.model.http.printer.PrintConstant;
import com.welvemex.sass.model.http.printer.PrintConverter;
import com.welvemex.sass.ui.activity.printtag.PrintTagManager;
import com.welvemex.sass.util.BitmapConvertUtil;
import com.welvemex.sass.util.CommonTools;
import com.welvemex.sass.util.SPUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LowEnergyBluetoothManager implements BluetoothControl {

	// 扫描时长
	private static final long SCAN_PERIOD = 10000;
	private BluetoothAdapter mBluetoothAdapter;
	private boolean mScanning = false;

	/**
	 * One Timer serves both scan timeouts, so their stop tasks run on its background thread rather
	 * than the caller's.
	 */
	private Timer mTimer = new Timer();

	public static final String ACTION_GATT_CONNECTED = "bluetooth.le.ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = "bluetooth.le.ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = "bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DATA_AVAILABLE = "bluetooth.le.ACTION_DATA_AVAILABLE";
	public static final String EXTRA_DATA = "bluetooth.le.EXTRA_DATA";
	/**
	 * Target address for searchAndConn, read by mSCLeScanCallback on each scan result.
	 */
	private String ads;
	private BluetoothDevice device;
	private int from;
	private int from2;
	/**
	 * Set when the bind completes and cleared on disconnect or onDestroy; connToDevice does
	 * nothing while it is null.
	 */
	private BluetoothLeService mBluetoothLeService;
	// BLE 服务连接
	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {
			mBluetoothLeService = ((BluetoothLeService.LocalBinder) service)
					.getService();
			// A failed initialize is only logged; the service reference stays set, so later
			// connects still go through it.
			if (!mBluetoothLeService.initialize()) {
				Log.e(TAG, "Unable to initialize Bluetooth");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			mBluetoothLeService = null;
		}
	};
	/**
	 * One inner list per GATT service, in the order the service returned them, rebuilt by
	 * displayGattServices on each discovery.
	 */
	private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics;

	/**
	 * Write target for sendString; isConnected stays false until the services-discovered branch
	 * assigns it.
	 */
	BluetoothGattCharacteristic nCharacteristic = null;
	BluetoothGattDescriptor mDescriptor = null;
	String TAG = "ble";
	// GATT 状态广播接收
	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (ACTION_GATT_CONNECTED.equals(action)) {
				System.out.println(ACTION_GATT_CONNECTED);
			} else if (ACTION_GATT_DISCONNECTED.equals(action)) {
				System.out.println(ACTION_GATT_DISCONNECTED);
			} else if (ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
				System.out
						.println(ACTION_GATT_SERVICES_DISCOVERED);
				displayGattServices(mBluetoothLeService.getSupportedGattServices());

				try {
					// 取最后一个服务下的最后一个属性用于写入
					nCharacteristic = mGattCharacteristics
							.get(mGattCharacteristics.size() - 1)
							.get(mGattCharacteristics
									.get(mGattCharacteristics.size() - 1)
									.size() - 1);
					EventBus.getDefault().post(new BToothConnEvent(0,device));
					// On success the classic Bluetooth manager is closed once the BLE link is
					// ready.
					BTManager.getBTManager().close(ClassicBluetoothManager.class);

				} catch (Exception e) {
					// Reached when, for example, the last service has no characteristics, so the
					// inner index becomes -1; the failure event is posted and the GATT link
					// closed.
					EventBus.getDefault().post(new BToothConnEvent(1, null));

					close();
				}
			} else if (ACTION_DATA_AVAILABLE.equals(action)) {
			}
		}
	};

	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_GATT_CONNECTED);
		intentFilter.addAction(ACTION_GATT_DISCONNECTED);
		intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction(ACTION_DATA_AVAILABLE);
		return intentFilter;
	}


	/**
	 * A null list returns early and keeps the previous mGattCharacteristics; otherwise the list is
	 * replaced, so characteristics from an earlier device do not carry over.
	 */
	private void displayGattServices(List<BluetoothGattService> gattServices) {
		if (gattServices == null)
			return;
		ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<HashMap<String, String>>();// 保存服务数据
		ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData = new ArrayList<ArrayList<HashMap<String, String>>>();// 保存各个服务下的各个属性

		mGattCharacteristics = new ArrayList<>();
	
		for (final BluetoothGattService gattService : gattServices) {
			HashMap<String, String> currentServiceData = new HashMap<String, String>();
			gattServiceData.add(currentServiceData);

			ArrayList<HashMap<String, String>> gattCharacteristicGroupData = new ArrayList<HashMap<String, String>>();
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService
					.getCharacteristics();
			ArrayList<BluetoothGattCharacteristic> charas = new ArrayList<>();
			for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				charas.add(gattCharacteristic);

				HashMap<String, String> currentCharaData = new HashMap<String, String>();
				gattCharacteristicGroupData.add(currentCharaData);
			}
			mGattCharacteristics.add(charas);
			gattCharacteristicData.add(gattCharacteristicGroupData);
		}
	}

	@Override
	public void cancelDiscovery() {
		// Runs from searchDevices(false) and from the timer task, the latter on the Timer thread;
		// either way it posts BToothSearchEvent code 2, while a started scan posts code 1.
		mScanning = false;
		mBluetoothAdapter.stopLeScan(mLeScanCallback);
		EventBus.getDefault().post(new BToothSearchEvent(2,null));

	}

	@Override
	public void searchDevices(boolean enable) {
		if (enable) {
			// The stop task is queued before the scan starts, so a scan begun here ends after
			// SCAN_PERIOD ms even if no caller stops it.
			mTimer.schedule(new TimerTask() {
				// scan 10s stop
				@Override
				public void run() {
					cancelDiscovery();
					System.out.println("扫描完毕");
				}
			}, SCAN_PERIOD);
			mScanning = true;
			mBluetoothAdapter.startLeScan(mLeScanCallback);
			EventBus.getDefault().post(new BToothSearchEvent(1,null));
		}else {
			cancelDiscovery();
		}
	}

	// 扫描指定地址的设备并连接，2.5 秒后停止扫描
	public void searchAndConn(String ads, int from2) {
		// ads and from2 are stored before scanning because mSCLeScanCallback reads them for each
		// result.
		this.ads = ads;
		this.from2 = from2;
		// The timer stops the scan after 2.5 s whether or not the address was seen; a match stops
		// it sooner from the callback.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mBluetoothAdapter.stopLeScan(mSCLeScanCallback);
			}
		}, 2500L);
		mBluetoothAdapter.startLeScan(mSCLeScanCallback);
	}

	@Override
	public boolean isConnected() {
		// 连接状态 2 表示已连接
		return mBluetoothLeService != null && mBluetoothAdapter != null && mBluetoothLeService.mBluetoothGatt != null
				&& nCharacteristic != null
				&& mBluetoothLeService.mConnectionState == 2;
	}



	// 连接设备

	@Override
	public void connToDevice(BluetoothDevice device, int from , boolean isNecessaryConnTwice) {
		// If the saved MAC matches and the link is fully up, success is posted again without
		// reconnecting.
		if (SPUtils.getStringFromSP("bluetooth_mac_ads","").equals(device.getAddress()) && isConnected()){
			EventBus.getDefault().post(new BToothConnEvent(0,device));
			return;
		}
		// Before the service bind completes, the call returns without posting any event.
		if (mBluetoothLeService == null){
			return;
		}
		boolean result = mBluetoothLeService.connect(device);
		// device and from are kept so the services-discovered branch can post the device with its
		// success event; a true result only means the connect was started.
		this.device = device;
		this.from = from;
		if (!result){
			EventBus.getDefault().post(new BToothConnEvent(1,null));
			return;
		}
	}

	@Override
	public void onCreate() {
		final BluetoothManager bluetoothManager = (BluetoothManager) SassApplication.getContext().getSystemService(SassApplication.getContext().BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		//  bindService
		Intent gattServiceIntent = new Intent(SassApplication.getContext(),
				BluetoothLeService.class);
		SassApplication.getContext().bindService(gattServiceIntent, mServiceConnection,
				SassApplication.getContext(). BIND_AUTO_CREATE);
		SassApplication.getContext().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());

	}



	@Override
	public void close() {
		// Unlike onDestroy, close keeps the binding and receiver, so a later connToDevice can
		// reuse the service.
		if (mBluetoothLeService != null){
			mBluetoothLeService.disconnect();
			mBluetoothLeService.close();
		}

	}

	@Override
	public void onDestroy() {

		// onCreate must have run first, as unregisterReceiver throws IllegalArgumentException for
		// a receiver that was never registered.
		SassApplication.getContext() .unregisterReceiver(mGattUpdateReceiver);
		SassApplication.getContext() .unbindService(mServiceConnection);
		if (mBluetoothLeService != null){
			mBluetoothLeService.disconnect();
			mBluetoothLeService.close();
			mBluetoothLeService = null;
		}
	}

	private BluetoothAdapter.LeScanCallback mLeScanCallback;
	{
		mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
			
			@Override
			public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
				// BTManager keeps the devices already found, so a device reported many times
				// during one scan is posted only once, as BToothSearchEvent code 0.
				if (!BTManager.getBTManager().isRepeat(device)){
					BTManager.getBTManager().addUnbondDevices(device);
					EventBus.getDefault().post(new BToothSearchEvent(0, device));

				}
			}
		};
	}
	
	private BluetoothAdapter.LeScanCallback mSCLeScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Results are checked one at a time under the class lock, and the scan is stopped
			// right after a match.
			synchronized (LowEnergyBluetoothManager.class) {
				if (device.getAddress().equals(ads)) {
					// The connection goes through BTManager, which receives from2 as the origin
					// value.
					BTManager.getBTManager().connToDevice(device, from2, false);
					mBluetoothAdapter.stopLeScan(mSCLeScanCallback);
				}
			}
		}
	};

	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		// When the adapter or GATT is missing the write is skipped silently, so sendString keeps
		// looping over packets that are never sent.
		if (mBluetoothAdapter == null || mBluetoothLeService.mBluetoothGatt == null) {
			return;
		}
		boolean isSuccess = mBluetoothLeService.mBluetoothGatt.writeCharacteristic(characteristic);
		if (!isSuccess) {
			// timeStamp1 and timeStamp2 both start at 0, so the first failed write stamps
			// timeStamp2 and later failures leave it as it is while the two differ.
			if (timeStamp2 == timeStamp1) {
				timeStamp2 = System.currentTimeMillis();
			}
		}
	}

	private long timeStamp1;
	private long timeStamp2;

	// 按每包 20 字节分包发送
	public void sendString(byte[] sendData) {
		 for (int i = 0; ; i++) {
			// Each pass takes 20 bytes, or whatever remains on the last pass: for 45 bytes the
			// packets cover 0-19, 20-39 and 40-44, and the loop breaks once (i + 1) * 20 reaches
			// 45. An empty array still sends one empty packet.
			byte[] bb = subBytes(sendData, i * 20, (i + 1) * 20 > sendData.length ? sendData.length - i * 20 : 20);
			nCharacteristic.setValue(bb);
			this.writeCharacteristic(nCharacteristic);
			if ((i + 1) * 20 >= sendData.length) {
				break;
			}
			// The 15 ms pause comes only between packets, not after the last one; write completion
			// is not awaited.
			SystemClock.sleep(15l);
			
		}
	}

	/**
	 * Copies count bytes starting at begin; begin + count must not pass src.length, which
	 * sendString ensures.
	 */
	public byte[] subBytes(byte[] src, int begin, int count) {
		byte[] bs = new byte[count];
		for (int i = begin; i < begin + count; i++)
			bs[i - begin] = src[i];
		return bs;
	}

	/**
	 * Buffer for one ticket: printContent clears and fills it and printImage appends to it, so
	 * both must run inside the same print task.
	 */
	private List<Byte> cBs = new ArrayList<>();

	
	public void addToBS(byte[] bb, List<Byte> bs) {
		for (int i = 0, len = bb.length; i < len; i++) {
			bs.add(bb[i]);
		}
	}

	public void addToBS(String str, List<Byte> bs) {
		byte[] bb = null;
		try {
			// Text is encoded as GBK, in which each Chinese character takes two bytes.
			bb = str.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int len = bb.length;
		for (int i = 0; i < len; i++)
			bs.add(bb[i]);
	}

	@Override
	public void printString(String sendData) {
		
	}

	public void printContent(PrintContentEntity entity) {
		// Building and sending run off the calling thread, since sendString sleeps between
		// packets.
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				try {
					cBs.clear();
					addToBS(PrintConstant.byteCommands[0], cBs);
					addToBS(PrintConstant.byteCommands[15], cBs);
					// 打印 商家名
					addToBS(PrintConstant.byteCommands[4], cBs);
					addToBS(" " + entity.getShopName(), cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					// 打印 -----------------
					addToBS("---------------------", cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					// 打印 queue no
					addToBS(entity.getTableTypeName() + " " + PrintConverter.convertTableType(entity.getQueuingNo()) + " 号", cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					// 打印剩余信息
					addToBS(PrintConstant.byteCommands[3], cBs);
					// The diner count line is printed only for a positive count.
					if (entity.getDinnerNumber() > 0) {
						addToBS(entity.getDinnerNumber() + "人就餐", cBs);
						addToBS(PrintConstant.byteCommands[18], cBs);
					}
					addToBS("前面还有 " + entity.getBeforeTableNumber() + " 桌在等待", cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					// 打印 备注
					if (PrintTagManager.getInstance().isOpen()) {
						// The remark is added only when PrintTagManager is open and holds a tag
						// for this queue number.
						String tag = PrintTagManager.getInstance().getQueueTag(entity.getQueuingNo());
						if (tag != null) {
							addToBS(PrintConstant.byteCommands[4], cBs);
							addToBS("\n备注：" + tag + "\n", cBs);
							addToBS(PrintConstant.byteCommands[0], cBs);
						}

					}
					// 图像模式打印二维码
					Bitmap bm = BitmapConvertUtil.createQRImage(entity.getWxurl());
					// When no QR bitmap comes back, the image and its surrounding commands are
					// skipped and the text that follows still prints.
					if (bm != null) {
						addToBS(PrintConstant.byteCommands[20], cBs);
						addToBS(PrintConstant.byteCommands[15], cBs);

						// printImage writes its bands straight into cBs, so the image sits between
						// the commands added just before and after it.
						printImage(bm, 0);
						addToBS(PrintConstant.byteCommands[0], cBs);
					}
					addToBS(PrintConstant.byteCommands[0], cBs);
					addToBS(PrintConstant.byteCommands[15], cBs);
					//  打印 扫一扫
					addToBS("扫一扫  查看当前排队进度\n到号请到迎宾台  过号请重新取号", cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					addToBS(PrintConstant.byteCommands[4], cBs);
					addToBS("---------------------", cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					addToBS(PrintConstant.byteCommands[3], cBs);
					addToBS("取号时间为：" + CommonTools.getNumberTime(), cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					addToBS("排队系统由示例科技提供，谢谢使用", cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					addToBS(PrintConstant.byteCommands[13], cBs);
					addToBS(PrintConstant.byteCommands[18], cBs);
					byte[] bbb = new byte[cBs.size()];
					for (int i = 0; i < cBs.size(); i++) {
						bbb[i] = cBs.get(i);
					}
					sendString(bbb);
					// The QR bitmap is recycled only after sending, when its pixels have already
					// been copied into the byte stream.
					if (bm != null) {
						try {
							if (!bm.isRecycled()) {
								bm.recycle();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				} catch (Exception e) {
					// Any exception while building or sending, including a null nCharacteristic in
					// sendString, closes the GATT link.
					close();
				}

			}
		});
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void printImage(Bitmap bitmap, int type) {
	
		// Type 0 passes 384 and any other type passes 640 as the width argument, with 4000 for
		// height.
		Bitmap newBm = BitmapConvertUtil.decodeSampledBitmapFromBitmap(bitmap, type == 0 ? 384 : 640, 4000);
		// xL and xH split the row length in bytes, rounded up, into low and high parts: a
		// 384-pixel width gives 48 bytes, so xL is 48 and xH is 0.
		byte xL = (byte) (((newBm.getWidth() + 7) / 8) % 256);
		byte xH = (byte) (((newBm.getWidth() + 7) / 8) / 256);
		byte yL;
		// yH stays 0 because a band holds at most 30 rows, which fits in yL.
		byte yH = 0;
		final int onePictureLine = 30;	// 每次发送的点行数
		// The band count rounds up: a 250-row image gives (250 + 29) / 30 = 9 bands, eight of 30
		// rows and a last one of 10.
		int loop = (newBm.getHeight() + onePictureLine - 1) / onePictureLine;
		int width = (newBm.getWidth()+7) / 8;
		
		// The slicing below treats pixels as packed row after row, width bytes per row.
		byte[] pixels = BitmapConvertUtil.convert(newBm);
		int offset = 0;
		for (int i = 0; i < loop; i++) {
			if (i != loop - 1) {
				yL = (byte) onePictureLine;
				// Each band is an 8-byte header carrying the row byte count and band height, then
				// its pixel bytes, then a byte 10.
				addToBS(new byte[] { 29, 118, 48, (byte) 0, xL, xH, yL, yH }, cBs);
				// The end index passed to copyOfRange is exclusive, so each full band copies
				// width*30 bytes, matching the 30 rows it declares.
				byte[] buf = Arrays.copyOfRange(pixels, width * i * onePictureLine, width * onePictureLine * (i + 1));
				addToBS(buf, cBs);
				addToBS(new byte[] { 10 }, cBs);
				offset += 8 + buf.length + 1; // 8为前面字节
			} else {
				// The last band's height is the rows left after the full bands, so when the height
				// is an exact multiple of 30 this value is 30.
				yL = (byte) (newBm.getHeight() - i * onePictureLine);
				addToBS(new byte[] { 29, 118, 48, (byte) 0, xL, xH, yL, yH }, cBs);
				// The last band takes everything left in pixels, so its byte count follows the
				// array length rather than yL.
				byte[] buf = Arrays.copyOfRange(pixels, width * i * onePictureLine,pixels.length);
				addToBS(buf, cBs);
				addToBS(new byte[] { 10 }, cBs);
				offset += 8 + buf.length + 1;
			}

		}

	}
}
