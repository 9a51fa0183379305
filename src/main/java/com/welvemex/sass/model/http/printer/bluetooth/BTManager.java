/*
 * Process-wide facade over two Bluetooth printer transports, classic and low energy. It picks a
 * transport by the static isSupportBLE flag and by the remote device's name. initBTManager must
 * run first: it sets the flag, creates the manager objects and the device lists, and every later
 * call is forwarded to those managers. Scanning results and connection failures reach the UI
 * through EventBus events. The bonded and unbonded device lists are reused and rebuilt in place on
 * each query.
 */
package com.welvemex.sass.model.http.printer.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.callback.event.BToothConnEvent;
import com.welvemex.sass.callback.event.BToothSearchEvent;
import com.welvemex.sass.model.entity.PrintContentEntity;
import com.welvemex.sass.model.entity.PrintReportContentWrapper;
import com.welvemex.sass.model.http.printer.PrintConstant;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.ToastManager;

import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Call order is getBTManager, then initBTManager, then onCreate. The from codes are passed through
 * to the transport managers; FROM_MAIN_ACTIVITY together with needSearch turns on the
 * scan-then-connect path for low-energy devices.
 */
public class BTManager {
    /*
     * devicelist事件
     */
    public static final int FROM_DEVICELIST_FRAGMENT = 0;

    /*
     * 其他操作事件
     */
    public static final int FROM_OTHER_OPERATION = 1;

    public static final int FROM_MAIN_ACTIVITY = 2;
    /*
     * 是否支持BLE蓝牙
     */
    public static boolean isSupportBLE = false;
    /**
     * The single shared instance, created lazily by getBTManager.
     */
    private static BTManager mBTManager = null;
    private ClassicBluetoothManager classicBluetoothManager;
    private LowEnergyBluetoothManager lowEnergyBluetoothManager;
    /**
     * Rebuilt by getBondDevices on each call. mUnbondDevices collects scan results through
     * addUnbondDevices, which removes duplicates by address.
     */
    protected ArrayList<BluetoothDevice> mBondDevices;
    protected ArrayList<BluetoothDevice> mUnbondDevices;

    private BTManager() {
    }

    /**
     * The unlocked outer check skips synchronization once the instance exists. The inner check
     * stops two threads that both saw null from each creating an instance.
     */
    public static BTManager getBTManager() {
        if (mBTManager == null) {
            synchronized (BTManager.class) {
                if (mBTManager == null) {
                    mBTManager = new BTManager();
                }
            }
        }
        return mBTManager;
    }

    /*
     * 初始化蓝牙管理类
     */
    public void initBTManager() {
        // The flag must be set before the managers are created, because it decides whether the
        // low-energy manager exists at all. The classic manager is created in both cases.
        checkIfSupportBLE();
        mBondDevices = new ArrayList<BluetoothDevice>();
        mUnbondDevices = new ArrayList<BluetoothDevice>();
        if (isSupportBLE) {
            //支持BLE蓝牙传输模式
            lowEnergyBluetoothManager = new LowEnergyBluetoothManager();
            classicBluetoothManager = new ClassicBluetoothManager();
        } else {
            //不支持BLE蓝牙传输模式
            classicBluetoothManager = new ClassicBluetoothManager();
        }
    }

    public void checkIfSupportBLE() {
        if (SassApplication.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            isSupportBLE = false;
        } else {
            isSupportBLE = false;
        }
    }


    /**
     * Requires initBTManager to have run; otherwise the manager fields are still null.
     */
    public void onCreate() {
        if (isSupportBLE) {
            lowEnergyBluetoothManager.onCreate();
            classicBluetoothManager.onCreate();
        } else {
            classicBluetoothManager.onCreate();
        }
    }


    /*
     * 扫描所有附近的蓝牙设备
     */
    public void searchDevices() {
        if (mUnbondDevices == null) {
            mUnbondDevices = new ArrayList<BluetoothDevice>();
        }
        // Old results are cleared and the search event is posted before the scan starts, so
        // listeners reset before any new device arrives.
        mUnbondDevices.clear();
        EventBus.getDefault().post(new BToothSearchEvent(0, null));
        if (isSupportBLE) {
            //支持BLE蓝牙传输模式
            lowEnergyBluetoothManager.searchDevices(true);
        } else {
            classicBluetoothManager.searchDevices(true);
        }
    }

    /*
     * 获得绑定过的蓝牙设备
     */
    public ArrayList<BluetoothDevice> getBondDevices() {
        // The same list object is cleared and refilled, so a list returned by an earlier call
        // changes as well.
        if (mBondDevices == null) {
            mBondDevices = new ArrayList<BluetoothDevice>();
        }
        mBondDevices.clear();
        // In classic-only mode, every device the system has bonded is listed. In low-energy mode,
        // at most one device is listed: the one at the saved bluetooth_mac_ads address, and only
        // while either manager reports a connection.
        if (!isSupportBLE) {
            //不支持持BLE蓝牙传输模式            
            Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter()
                    .getBondedDevices();
            for (BluetoothDevice bd : devices) {
                addbondDevices(bd);
            }
        } else {
            //支持持BLE蓝牙传输模式
            if (classicBluetoothManager.isConnected()) {
                // A missing or malformed saved address makes getDeviceByAds return null, and the
                // list stays empty.
                BluetoothDevice mBluetoothDevice = getDeviceByAds(SPUtils.getStringFromSP("bluetooth_mac_ads", ""));
                if (mBluetoothDevice != null) {
                    mBondDevices.add(mBluetoothDevice);
                }
            } else if (lowEnergyBluetoothManager.isConnected()) {
                BluetoothDevice mBluetoothDevice = getDeviceByAds(SPUtils.getStringFromSP("bluetooth_mac_ads", ""));
                if (mBluetoothDevice != null) {
                    mBondDevices.add(mBluetoothDevice);
                }
            }
        }
        return mBondDevices;
    }


    public ArrayList<BluetoothDevice> getUnBondDevices() {
        if (mUnbondDevices == null) {
            mUnbondDevices = new ArrayList<BluetoothDevice>();
        }
        return mUnbondDevices;
    }


    /**
     * checkBluetoothAddress accepts only colon-separated uppercase hex. For example,
     * "00:11:22:AA:BB:CC" passes, while the lowercase form or an empty string returns null. A
     * valid address always yields a device object, even for a device that is not nearby.
     */
    public BluetoothDevice getDeviceByAds(String macAds) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.checkBluetoothAddress(macAds)) {
            return null;
        } else {
            BluetoothDevice mBluetoothDevice = BluetoothAdapter.getDefaultAdapter()
                    .getRemoteDevice(macAds);
            return mBluetoothDevice;
        }
    }

    /**
     * Scan callbacks can report the same device more than once; the address check keeps only the
     * first report.
     */
    protected void addUnbondDevices(BluetoothDevice bl) {
        if (!isRepeat(bl)) {
            mUnbondDevices.add(bl);
        }
    }

    /**
     * No duplicate check is needed here, because getBondDevices clears the list before it adds
     * devices.
     */
    protected void addbondDevices(BluetoothDevice bl) {
        mBondDevices.add(bl);
    }

    /**
     * Linear scan by hardware address, so the cost grows with the number of devices found.
     */
    protected boolean isRepeat(BluetoothDevice bl) {
        boolean ret = false;
        for (BluetoothDevice b : mUnbondDevices) {
            if (b.getAddress().equals(bl.getAddress())) {
                return true;
            }
        }
        return ret;
    }

    /*
     * 开启蓝牙
     */
    public void openBluetooth(Activity activity) {
        // The activity receives the user's answer in onActivityResult under request code
        // ENABLE_BLUETOOTH (2).
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, PrintConstant.ENABLE_BLUETOOTH);
    }

    /*
     * 关闭蓝牙
     */
    public void closeBluetooth() {
        // Turns the adapter off directly, without asking the user.
        BluetoothAdapter.getDefaultAdapter().disable();
    }

    /*
     * 关闭socket
     */
    public void close() {
        // In low-energy mode, both managers exist and both are closed.
        if (isSupportBLE) {
            //支持持BLE蓝牙传输模式
            lowEnergyBluetoothManager.close();
            classicBluetoothManager.close();
        } else {
            classicBluetoothManager.close();
        }
    }

    /**
     * Closes only the manager whose runtime class is exactly C. In classic-only mode, this method
     * does nothing.
     */
    protected void close(Class C) {
        if (isSupportBLE) {
            //支持持BLE蓝牙传输模式, 按类型关闭对应的管理类
            if (C.equals(lowEnergyBluetoothManager.getClass())) {
                lowEnergyBluetoothManager.close();
            } else if (C.equals(classicBluetoothManager.getClass())) {
                classicBluetoothManager.close();
            }
        }
    }

    /*
     * 判断蓝牙是否开启
     */
    public boolean isOpen() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /*
     * 判断蓝牙是否已连接
     */
    public boolean isConnected() {
        // Returns false before initBTManager has created the managers. In low-energy mode, a
        // connection on either transport counts as connected.
        if (isSupportBLE) {
            //支持持BLE蓝牙传输模式
            if (classicBluetoothManager == null && lowEnergyBluetoothManager == null)
                return false;
            return classicBluetoothManager.isConnected()
                    || lowEnergyBluetoothManager.isConnected();
        } else {
            if (classicBluetoothManager != null)
                return classicBluetoothManager.isConnected();
            else
                return false;
        }
    }

    /**
     * 取消搜索
     */
    public void cancelDiscovery() {
        if (isSupportBLE) {
            //支持持BLE蓝牙传输模式
            lowEnergyBluetoothManager.cancelDiscovery();
        } else {
            classicBluetoothManager.cancelDiscovery();
        }
    }

    /**
     * 根据device连接蓝牙
     *
     * @param device
     */
    public void connToDevice(BluetoothDevice device, int from, boolean needSearch) {
        // Routing in low-energy mode goes by connBLEState. For a device named "WINPOS" opened from
        // the main activity with needSearch, the manager scans for its address and then connects;
        // from anywhere else it connects directly. A device whose name is unknown goes through the
        // same scan path only when its name is null; otherwise it goes to the classic manager with
        // needSearch set to true.
        if (isSupportBLE) {
            //支持持BLE蓝牙传输模式
            switch (connBLEState(device)) {
                case PrintConstant.CLASSIC_BT_CONN:
                    classicBluetoothManager.connToDevice(device, from, false);
                    break;
                case PrintConstant.LE_BT_CONN:
                    if (from == FROM_MAIN_ACTIVITY && needSearch) {
                        lowEnergyBluetoothManager.searchAndConn(device.getAddress(), from);
                    } else {
                        lowEnergyBluetoothManager.connToDevice(device, from, false);
                    }
                    break;
                case PrintConstant.UNDEFINE_BT_CONN:
                    if (device.getName() == null && from == FROM_MAIN_ACTIVITY && needSearch) {
                        lowEnergyBluetoothManager.searchAndConn(device.getAddress(), from);
                    } else {
                        classicBluetoothManager.connToDevice(device, from, true);
                    }
                    break;

            }
        } else {
            //不支持持BLE蓝牙传输模式
            if (connBLEState(device) == PrintConstant.LE_BT_CONN) {
                ToastManager.showShortToast("您的设备不支持BLE连接");
                EventBus.getDefault().post(new BToothConnEvent(1, null));
            } else {
                classicBluetoothManager.connToDevice(device, from, false);
            }
        }
    }

    /**
     * 重新调用连接的部分
     *
     * @param device
     */

    public void connToDeviceAgain(BluetoothDevice device, int from) {
        // Skips the name check in connBLEState. In low-energy mode, it always reconnects through
        // the low-energy manager, whatever the device type.
        if (isSupportBLE) {
            //支持持BLE蓝牙传输模式
            lowEnergyBluetoothManager.connToDevice(device, from, false);
        } else {
            //不支持持BLE蓝牙传输模式
            classicBluetoothManager.connToDevice(device, from, false);
        }
    }


    /**
     * Exact, case-sensitive name match. "Winpos" gives CLASSIC_BT_CONN and "WINPOS" gives
     * LE_BT_CONN. A null name or any other spelling, such as "winpos", gives UNDEFINE_BT_CONN.
     */
    private int connBLEState(BluetoothDevice device) {

        int conn_state = PrintConstant.UNDEFINE_BT_CONN;
        String deviceName = device.getName();

        if (deviceName != null) {
            if (deviceName.equals("Winpos")) {
                //非BLE连接类型
                conn_state = PrintConstant.CLASSIC_BT_CONN;
            } else if (deviceName.equals("WINPOS")) {
                //BLE连接类型
                conn_state = PrintConstant.LE_BT_CONN;
            }
        }
        return conn_state;
    }

    /**
     * 打印内容
     */
    public void printContent(PrintContentEntity mPrintContent) {
        // The classic link is preferred when it is up. Otherwise the content goes to the
        // low-energy manager without checking whether it is connected.
        if (isSupportBLE) {
            //支持持BLE蓝牙传输模式
            if (classicBluetoothManager.isConnected()) {
                classicBluetoothManager.printContent(mPrintContent);
            } else {
                lowEnergyBluetoothManager.printContent(mPrintContent);
            }
        } else {
            //不支持持BLE蓝牙传输模式
            classicBluetoothManager.printContent(mPrintContent);
        }
    }

    /**
     * 打印报表
     *
     * @param mPrintReportContentWrapper
     */
    public void printReport(PrintReportContentWrapper mPrintReportContentWrapper) {
        // In low-energy mode, reports go only over a connected classic link; otherwise they are
        // dropped without notice.
        if (isSupportBLE) {
            //低功耗模式暂不考虑
            if (classicBluetoothManager.isConnected()) {
                classicBluetoothManager.printReport(mPrintReportContentWrapper);
            }
        } else {
            //不支持持BLE蓝牙传输模式
            classicBluetoothManager.printReport(mPrintReportContentWrapper);
        }
    }

    /**
     * The null checks allow this to run even if initBTManager never did.
     */
    public void onDestroy() {
        if (isSupportBLE) {
            if (lowEnergyBluetoothManager != null) {
                lowEnergyBluetoothManager.onDestroy();
            }
            if (classicBluetoothManager != null) {
                classicBluetoothManager.onDestroy();
            }
        } else {
            if (classicBluetoothManager != null) {
                classicBluetoothManager.onDestroy();
            }
        }
    }
}
