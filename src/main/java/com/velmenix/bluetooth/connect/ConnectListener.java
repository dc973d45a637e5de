/*
 * Events a client registers for with the connection controller, which calls each of them through
 * posts on its main-looper handler.
 */
package com.velmenix.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

public interface ConnectListener {

    void onConnectSuccess(BluetoothDevice device);

    void connectFail(BluetoothDevice device, int error);

    void disConnect(BluetoothDevice device);

    void onConnecting(BluetoothDevice device);

    void onDeviceNoSupport(BluetoothDevice device);

}
