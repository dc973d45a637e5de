/*
 * Holds one scan result that cannot be changed after construction: the device, its signal strength
 * and its raw scan record.
 */
package com.example.bozhilun.android.l890.bean;

import android.bluetooth.BluetoothDevice;

/**
 * One device found by a scan, with its signal strength and scan record.
 */
public class SearchResultBean {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public SearchResultBean(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the array passed to the constructor, not a copy, so a change made through it is seen
     * by every holder.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }
}
