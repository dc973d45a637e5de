/*
 * Callbacks for connecting: connected, failed, timed out, and ready for commands with the device.
 */
package com.sdk.bluetooth.interfaces;

import android.bluetooth.BluetoothDevice;

public interface BluetoothManagerDeviceConnectListener {
    void onConnected(BluetoothDevice device);
    void onConnectFailed();
    void onEnableToSendComand(BluetoothDevice device);
    void onConnectDeviceTimeOut();
}
