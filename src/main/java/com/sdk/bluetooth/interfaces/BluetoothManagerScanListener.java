/*
 * Callbacks for each device a scan finds and for the scan's end.
 */
package com.sdk.bluetooth.interfaces;

import com.sdk.bluetooth.bean.BluetoothScanDevice;

public interface BluetoothManagerScanListener {
    void onDeviceFound(BluetoothScanDevice device);
    void onDeviceScanEnd();
}
