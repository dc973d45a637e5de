/*
 * Holds one scan result for the search list. It has only getters, so every value is set once, in
 * the constructor.
 */
package com.example.bozhilun.android.adpter;

import android.bluetooth.BluetoothDevice;

/**
 * One scanned watch: the device, its signal strength as text and the raw scan record.
 */
public class SearchDeviceBean {

    private BluetoothDevice bluetoothDevice;
    private String rssi;
    /**
     * The array is stored and returned as given, so a caller that changes its bytes changes the
     * bean's bytes too.
     */
    private byte[] scanRecord;

    public SearchDeviceBean(BluetoothDevice bluetoothDevice, String rssi, byte[] scanRecord) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
