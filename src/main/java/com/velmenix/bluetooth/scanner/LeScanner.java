/*
 * Moves each found device onto the handler's thread.
 */
package com.velmenix.bluetooth.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

/**
 * Scan callback that posts each found device to the handler as message 2.
 */
public class LeScanner implements BluetoothAdapter.LeScanCallback {
    private final Handler handler;

    public LeScanner(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Signal strength and scan record are dropped; only the device travels, as the message
        // object.
        handler.obtainMessage(2, device).sendToTarget();
    }
}
