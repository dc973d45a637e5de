/*
 * Callbacks for a device's pairing: started, paired or cancelled, each with the device.
 */
package com.sdk.bluetooth.interfaces;

import android.bluetooth.BluetoothDevice;

public interface BluetoothManagerBoundReceiverListener {
    void onDevicePairing(BluetoothDevice device);
    void onDevicePaired(BluetoothDevice device);
    void onDevicePairCancle(BluetoothDevice device);
}
