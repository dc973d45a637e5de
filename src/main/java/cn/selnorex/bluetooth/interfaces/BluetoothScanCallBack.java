/*
 * Receives each scanned device that matched the name filter, together with its signal strength.
 */
package cn.selnorex.bluetooth.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * A scanned watch whose name passed the filter.
 */
public interface BluetoothScanCallBack {

  void onLeScan(BluetoothDevice device, int rssi);
}
