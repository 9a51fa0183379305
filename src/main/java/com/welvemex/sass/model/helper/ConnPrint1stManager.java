/*
 * Prepares the Bluetooth manager and registers for EventBus events. It then opens a link only for
 * the saved printer type: the device at the saved Bluetooth address, the Sunmi service, or the POS
 * service. release() tears down every printer kind whatever the saved type, clears the print
 * queue, and unregisters. connect can run again without release because registration is checked
 * first.
 */
package com.welvemex.sass.model.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.welvemex.sass.base.SassApplication;
import com.welvemex.sass.callback.event.BToothConnEvent;
import com.welvemex.sass.callback.event.main.UpdateMainTitleEvent;
import com.welvemex.sass.model.http.printer.bluetooth.BTManager;
import com.welvemex.sass.model.http.printer.sunmi.SunmiManager;
import com.welvemex.sass.model.http.printer.weipos.WeiposPrinterManager;
import com.welvemex.sass.model.http.printer.wifi.WIFIPrinterManager;
import com.welvemex.sass.util.SPUtils;
import com.welvemex.sass.util.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.zenvavan.pos.sdk.LatticePrinter;
import cn.zenvavan.pos.sdk.impl.WeiposImpl;

/**
 * Connects the printer the settings name ("printer_type": 0 Bluetooth, 1 Wi-Fi, 2 Sunmi, 3 POS) when
 * the main screen starts, and releases the printer links when it ends.
 */
public class ConnPrint1stManager {

    public ConnPrint1stManager() {
    }

    public void connect() {
        // The Bluetooth manager is set up whatever printer_type says, matching release(), which
        // always destroys it.
        BTManager bt = BTManager.getBTManager();
        bt.initBTManager();
        bt.onCreate();
        // EventBus refuses to register the same subscriber twice, so this check keeps a second
        // connect() from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        switch (SPUtils.getIntFromSP("printer_type", 0)) {
            case 0:
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // With no adapter or Bluetooth switched off, nothing is attempted and nothing is
                // shown.
                if (adapter != null && adapter.isEnabled()) {
                    BluetoothDevice device = bt.getDeviceByAds(SPUtils.getStringFromSP("bluetooth_mac_ads", ""));
                    // When no device comes back for the saved address, the Bluetooth link is
                    // skipped silently.
                    if (device != null) {
                        // The result is not checked here; a success that arrives as a
                        // BToothConnEvent is handled by onEvent.
                        bt.connToDevice(device, BTManager.FROM_MAIN_ACTIVITY, true);
                    }
                }
                break;
            case 2:
                SunmiManager.getSunmiManager().onCreate();
                break;
            case 3:
                connWeipos(null);
                break;
            // printer_type 1 and any unknown value end up here.
            default:
                // Wi-Fi printers are connected per job.
                break;
        }
    }

    /**
     * Binds the POS system service and, once it is there, hands its lattice printer to
     * WeiposPrinterManager; then runs onConnected, if given.
     */
    public static void connWeipos(Runnable onConnected) {
        // onConnected runs only from onInitOk; on error only the message is shown as a toast and
        // the callback never runs.
        WeiposImpl.as().init(SassApplication.getContext(), new WeiposImpl.OnInitListener() {
            @Override
            public void onInitOk() {
                WeiposPrinterManager.getInstance().setPrinter(WeiposImpl.as().getService(LatticePrinter.class));
                if (onConnected != null) {
                    onConnected.run();
                }
            }

            @Override
            public void onError(String message) {
                ToastManager.showShortToast(message);
            }
        });
    }

    /**
     * The title's printer icon follows a Bluetooth link made at start.
     */
    @Subscribe
    public void onEvent(BToothConnEvent event) {
        // Only a successful connection updates the title; every other action is ignored.
        if (event.getActionMode() == BToothConnEvent.BTOOTH_CONN_SUCCESS) {
            EventBus.getDefault().post(new UpdateMainTitleEvent());
        }
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        BTManager.getBTManager().onDestroy();
        SunmiManager.getSunmiManager().onDestroy();
        WIFIPrinterManager.getWIFIPrinterManager().release();
        PrintQueueManager.getInstance().clear();
        // The POS service is destroyed only when a printer was handed to WeiposPrinterManager;
        // otherwise it is left alone.
        if (WeiposPrinterManager.getInstance().isConnected()) {
            WeiposPrinterManager.getInstance().setPrinter(null);
            WeiposImpl.as().destroy();
        }
    }
}
