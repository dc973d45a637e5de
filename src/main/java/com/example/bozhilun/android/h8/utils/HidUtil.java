/*
 * Singleton for pairing devices and managing their HID host connection. The constructor asks the
 * adapter for the HID host profile proxy, which arrives later in a callback. Until it arrives, or
 * on a phone without Bluetooth, connect and isConnected return false. Unpairing and connecting go
 * through reflection, so a missing method or any exception also gives false.
 */
package com.example.bozhilun.android.h8.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/**
 * Pairing and the HID link of watches that the phone sees as an input device (H8).
 */
public class HidUtil {

    /** BluetoothProfile.HID_HOST, a hidden constant. */
    private static final int HID_HOST = 4;

    private static HidUtil hidUtil;
    private BluetoothProfile hidProxy;

    private HidUtil(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;
        // The application context is passed so that the long-lived proxy binding does not hold on
        // to a short-lived activity.
        adapter.getProfileProxy(context.getApplicationContext(), new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                hidProxy = proxy;
            }

            @Override
            public void onServiceDisconnected(int profile) {
                hidProxy = null;
            }
        }, HID_HOST);
    }

    public static synchronized HidUtil getInstance(Context context) {
        if (hidUtil == null) hidUtil = new HidUtil(context);
        return hidUtil;
    }

    public boolean pair(BluetoothDevice device) {
        // createBond only starts bonding; true means the request began, and the outcome arrives
        // later as a bond-state broadcast.
        return device.createBond();
    }

    /** Removes the bond (hidden removeBond). */
    public boolean unpairDevice(BluetoothDevice device) {
        return invoke(device, "removeBond", null);
    }

    /** Connects the HID link (hidden connect of the HID host profile). */
    public boolean connect(BluetoothDevice device) {
        return hidProxy != null && invoke(hidProxy, "connect", device);
    }

    public boolean isConnected(BluetoothDevice device) {
        return hidProxy != null && hidProxy.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED;
    }

    private static boolean invoke(Object target, String method, BluetoothDevice device) {
        try {
            // A null device selects the no-argument method, as removeBond uses; otherwise the
            // method taking a BluetoothDevice is looked up.
            Object result = device == null ? target.getClass().getMethod(method).invoke(target)
                    : target.getClass().getMethod(method, BluetoothDevice.class).invoke(target, device);
            // Only a Boolean true result counts as success; a null or non-Boolean return gives
            // false.
            return Boolean.TRUE.equals(result);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
