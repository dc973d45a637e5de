/*
 * Starts and stops a Bluetooth LE scan that reports through the given callback.
 */
package com.velmenix.bluetooth.scanner;

import android.bluetooth.BluetoothAdapter;

public interface IScannerController {

    void startScan(BluetoothAdapter.LeScanCallback callback);

    void stopScan();
}
