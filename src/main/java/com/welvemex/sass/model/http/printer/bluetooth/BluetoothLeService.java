/*
 * Bound service: LocalBinder hands the caller this service, and initialize() must succeed before
 * connect() does anything. connect() drops any earlier GATT, then opens a new one with
 * auto-connect off. The GATT callback keeps mConnectionState current and broadcasts connect,
 * disconnect, discovered services and notification data. The broadcasts go only to this app's
 * package. Unbinding closes the link.
 */
package com.welvemex.sass.model.http.printer.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;

/**
 * Holds the GATT link to a BLE printer and broadcasts its state with the
 * LowEnergyBluetoothManager actions; the link counts as ready once the services are discovered.
 */
public class BluetoothLeService extends Service {

    /**
     * Null while there is no link; package-private so classes in this package can reach it
     * directly.
     */
    BluetoothGatt mBluetoothGatt;
    /**
     * One of BluetoothProfile's STATE_* values; 2 means connected.
     */
    int mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    private BluetoothAdapter mBluetoothAdapter;
    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Stored before broadcasting, so a receiver that reads mConnectionState sees the new
            // state.
            mConnectionState = newState;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(new Intent(LowEnergyBluetoothManager.ACTION_GATT_CONNECTED));
                // Services are discovered only after connecting; readiness is signalled later by
                // ACTION_GATT_SERVICES_DISCOVERED.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcast(new Intent(LowEnergyBluetoothManager.ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery broadcasts nothing, so a listener waiting for services gets no
            // signal.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(new Intent(LowEnergyBluetoothManager.ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The raw characteristic bytes travel in the EXTRA_DATA extra.
            broadcast(new Intent(LowEnergyBluetoothManager.ACTION_DATA_AVAILABLE)
                    .putExtra(LowEnergyBluetoothManager.EXTRA_DATA, characteristic.getValue()));
        }
    };

    private void broadcast(Intent intent) {
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(intent.setPackage(getPackageName()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding frees the GATT, so the link does not outlive its clients.
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager or adapter makes this return false, and connect() then refuses every
        // device.
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public boolean connect(BluetoothDevice device) {
        if (mBluetoothAdapter == null || device == null) {
            return false;
        }
        // Closing first means at most one GATT link is held at a time.
        close();
        // autoConnect false makes a direct attempt rather than waiting for the device to come into
        // range.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mConnectionState = BluetoothProfile.STATE_CONNECTING;
        return mBluetoothGatt != null;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            // disconnect keeps the GATT object; only close() releases it and sets it to null.
            mBluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        // Null without a link; the list is filled only after service discovery has completed.
        return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
    }
}
