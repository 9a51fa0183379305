/*
 * Drives the Bluetooth printer screen through BTManager and BluetoothView. Two adapters created
 * here hold the bonded and unbonded devices. A tap either connects at once or starts bonding, and
 * the result comes back later through connSuccess or connFailed. isPairing and isStartConn are
 * flags that other code reads and resets around a bonding. The adapters must be obtained before
 * initData or updateDevices, which use them directly.
 */
package com.welvemex.sass.presenter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.AdapterView;

import com.welvemex.sass.callback.event.BToothConnEvent;
import com.welvemex.sass.callback.event.main.UpdateMainTitleEvent;
import com.welvemex.sass.model.http.printer.bluetooth.BTManager;
import com.welvemex.sass.presenter.ipresenter.BlueToothPresenter;
import com.welvemex.sass.ui.adapter.BToothListAdapter;
import com.welvemex.sass.ui.iView.BluetoothView;
import com.welvemex.sass.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * Bluetooth printer screen: fills the bonded and found lists, pairs or connects the tapped device,
 * and saves a connected device as the printer.
 */
public class BlueToothPresenterImpl extends BasePresenterImpl<BluetoothView> implements BlueToothPresenter {

    /**
     * Null until getBindAdatper and getUnbindAdapter are called.
     */
    private BToothListAdapter mBindAdapter;
    private BToothListAdapter mUnbindAdapter;
    private boolean isPairing;
    /**
     * Set while a device is pairing so that the connection follows the pairing.
     */
    private boolean isStartConn;

    @Inject
    public BlueToothPresenterImpl() {
    }

    public boolean isPairing() {
        return isPairing;
    }

    public void setPairing(boolean pairing) {
        isPairing = pairing;
    }

    public void setStartConn(boolean startConn) {
        isStartConn = startConn;
    }

    /**
     * Each call creates a new adapter and replaces the stored one, so updateDevices only refreshes
     * the latest adapter.
     */
    public BToothListAdapter getBindAdatper(Context context) {
        mBindAdapter = new BToothListAdapter(context);
        return mBindAdapter;
    }

    public BToothListAdapter getUnbindAdapter(Context context) {
        mUnbindAdapter = new BToothListAdapter(context);
        return mUnbindAdapter;
    }

    public boolean getBuletoothState() {
        return BTManager.getBTManager().isOpen();
    }

    public void initData() {
        updateDevices();
    }

    public void updateDevices() {
        // Throws NullPointerException if either adapter getter has not been called yet.
        mBindAdapter.setDevicesList(BTManager.getBTManager().getBondDevices());
        mBindAdapter.notifyDataSetChanged();
        mUnbindAdapter.setDevicesList(BTManager.getBTManager().getUnBondDevices());
        mUnbindAdapter.notifyDataSetChanged();
    }

    public void conn2Device(BluetoothDevice device, int from, boolean needSearch) {
        // The loading state shown here is cleared in connSuccess or connFailed.
        view.showLoading(true);
        // Any running device scan is stopped before connecting, as it also is before bonding
        // below.
        BTManager.getBTManager().cancelDiscovery();
        BTManager.getBTManager().connToDevice(device, from, needSearch);
    }

    /**
     * A bonded device is connected at once; any other is paired first, and BTPrinterActivity
     * connects it when the pairing succeeds. The "no device" row is not a device and is ignored.
     */
    public void conn2Device(AdapterView<?> parent, int position) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof BluetoothDevice)) {
            return;
        }
        BluetoothDevice device = (BluetoothDevice) item;
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            conn2Device(device, BTManager.FROM_DEVICELIST_FRAGMENT, false);
        } else {
            // Both flags are set before createBond starts, so code that handles the bonding result
            // can already see them.
            setPairing(true);
            setStartConn(true);
            BTManager.getBTManager().cancelDiscovery();
            view.showLoading(true);
            // createBond returns false when bonding could not be started. The flags and the
            // loading state are then rolled back, because no bonding result will follow.
            if (!device.createBond()) {
                setPairing(false);
                setStartConn(false);
                view.showLoading(false);
                view.showMessage("配对失败");
            }
        }
    }

    public void connSuccess(BToothConnEvent event) {
        view.showLoading(false);
        BluetoothDevice device = event.getDevice();
        // Stores the address in SharedPreferences and sets printer_type to 0, so this device stays
        // the chosen printer after a restart.
        SPUtils.writeStringToSP("bluetooth_mac_ads", device.getAddress());
        SPUtils.writeIntToSP("printer_type", 0);
        // Some devices report no name, so the address is shown instead.
        view.showMessage("成功连接到 " + (device.getName() == null ? device.getAddress() : device.getName()));
        // Tells the main screen to refresh its title with the new printer state.
        EventBus.getDefault().post(new UpdateMainTitleEvent());
    }

    public void connFailed() {
        view.showLoading(false);
        view.showMessage("连接蓝牙打印机失败");
    }
}
