package com.example.bozhilun.android.b16;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.velmenix.bluetooth.BleProfileManager;
import com.velmenix.bluetooth.callback.ControllerProvider;
import com.velmenix.bluetooth.connect.ConnectListener;

/**
 * Connects the B16/B18 watch through the B16 SDK (com.velmenix.bluetooth) and tells the search
 * screen with the "b18.conn" broadcast once the watch is ready.
 */
public class B18BleConnManager {

    public static final String B18_CONNECTED_ACTION = "com.example.bozhilun.android.b18.conn";

    private static volatile B18BleConnManager b18BleConnManager;

    private ControllerProvider controllerProvider;

    private final ConnectListener connectListener = new ConnectListener() {
        @Override
        public void onConnectSuccess(BluetoothDevice device) {
            MyApp.getContext().sendBroadcast(new Intent(B18_CONNECTED_ACTION).putExtra("B18Params", device.getAddress()));
        }

        @Override
        public void connectFail(BluetoothDevice device, int error) {
        }

        @Override
        public void disConnect(BluetoothDevice device) {
        }

        @Override
        public void onConnecting(BluetoothDevice device) {
        }

        @Override
        public void onDeviceNoSupport(BluetoothDevice device) {
        }
    };

    private B18BleConnManager() {
    }

    public static B18BleConnManager getB18BleConnManager() {
        if (b18BleConnManager == null) {
            synchronized (B18BleConnManager.class) {
                if (b18BleConnManager == null) {
                    b18BleConnManager = new B18BleConnManager();
                }
            }
        }
        return b18BleConnManager;
    }

    /** The SDK's controllers, or null before the first connect. */
    public ControllerProvider getControllerProvider() {
        return controllerProvider;
    }

    public void connB18Device(BluetoothDevice bluetoothDevice) {
        if (controllerProvider == null) {
            controllerProvider = new BleProfileManager.Builder().setReConnect(true).build(MyApp.getContext());
            controllerProvider.getConnectController().addConnectListener(connectListener);
        }
        controllerProvider.getConnectController().connectDevice(bluetoothDevice);
    }

    public boolean isConnected() {
        return controllerProvider != null && controllerProvider.isConnected();
    }

    public void disConnB18Device(Context context) {
        if (controllerProvider != null) {
            controllerProvider.getConnectController().disConnectDevice();
        }
    }
}
