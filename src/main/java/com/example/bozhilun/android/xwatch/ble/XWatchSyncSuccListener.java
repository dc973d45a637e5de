/*
 * Callback signalling a completed BLE sync and passing along the raw bytes.
 */
package com.example.bozhilun.android.xwatch.ble;

public interface XWatchSyncSuccListener {

    void bleSyncComplete(byte[] bytes);
}
