/*
 * Declares the listener through which Bluetooth events reach a client: scan results, connection
 * and bond changes, pairing requests, service discovery, readiness, timeouts, failures, GATT
 * characteristic traffic and a reset notice. Only shouldAutoConnect returns a value; every other
 * member is a void notification.
 */
package com.velmenix.bluetooth.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface DeviceEventCallback {

    boolean shouldAutoConnect(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onDeviceRemoved(BluetoothDevice device);

    void onBondNone(BluetoothDevice device);

    void onBondBonded(BluetoothDevice device);

    void onPairingRequest(BluetoothDevice device);

    void onServicesDiscovered(BluetoothDevice device);

    void onConnectionFailed(BluetoothDevice device, int errorCode);

    void onDeviceTimeout(BluetoothDevice device);

    void onDeviceReady(BluetoothDevice device);

    void onDeviceScanned(BluetoothDevice device, String address, int deviceType);

    /**
     * Takes the raw GATT and characteristic objects rather than only a BluetoothDevice, unlike the
     * device-level events.
     */
    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onDataReceived(BluetoothDevice device);

    void onReset();

}
