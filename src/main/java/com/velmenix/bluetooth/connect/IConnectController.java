/*
 * Operations for connecting to, disconnecting from and querying a Bluetooth device, and for
 * registering ConnectListeners; BluetoothConnectController implements them.
 */
package com.velmenix.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

public interface IConnectController {

    boolean isConnected();

    void disConnectDevice();

    void connectDevice(BluetoothDevice bluetoothDevice);

    BluetoothDevice getConnectDevice();

    void addConnectListener(ConnectListener listener);

    void removeConnectListener(ConnectListener listener);

}
