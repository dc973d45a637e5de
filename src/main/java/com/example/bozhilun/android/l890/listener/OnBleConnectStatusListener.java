/*
 * Connection events: a failure code, a characteristic name with its status, a connect with address
 * and signal strength, and a disconnect.
 */
package com.example.bozhilun.android.l890.listener;

public interface OnBleConnectStatusListener {
    void onBleConnectFailed(int errorCode);
    void onCharacteristicConnected(String name, int status);
    void onBleConnected(String mac, int rssi);
    void onBleDisconnect(String mac);
}
