/*
 * Wraps the adapter's LE scan so that at most one callback is registered; release() ends any scan
 * and drops the adapter.
 */
package com.velmenix.bluetooth.scanner;

import android.bluetooth.BluetoothAdapter;

/**
 * Scans for watches with the adapter the manager found; one scan at a time.
 */
public class ScannerController implements IScannerController {
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothAdapter.LeScanCallback callback;

    public void setBluetoothAdapter(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public void startScan(BluetoothAdapter.LeScanCallback callback) {
        // Stops the previous scan first, so starting twice never leaves an old callback running.
        stopScan();
        if (bluetoothAdapter != null && bluetoothAdapter.startLeScan(callback)) {
            // Stored only when the scan really started, so stopScan() stops only a running scan.
            this.callback = callback;
        }
    }

    @Override
    public void stopScan() {
        if (bluetoothAdapter != null && callback != null) {
            bluetoothAdapter.stopLeScan(callback);
        }
        callback = null;
    }

    public void release() {
        stopScan();
        bluetoothAdapter = null;
    }
}
