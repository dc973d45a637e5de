// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class CRPBleDevice {
    private final Context context;
    private final BluetoothDevice device;
    private CRPBleConnection connection;

    public CRPBleDevice(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public String getMacAddress() {
        return device.getAddress();
    }

    /** Opens the GATT link; its state goes to the connection's state listener. */
    public CRPBleConnection connect() {
        if (connection == null) connection = new CRPBleConnection(context, device);
        connection.open();
        return connection;
    }

    public void disconnect() {
        if (connection != null) connection.close();
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }
}
