package com.example.bozhilun.android.h8.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import app.bluetooth.profile.BluetoothProfileUtils;

/**
 * Pairs the classic Bluetooth side of a watch and connects it through the HID host profile (id 4),
 * so the watch can act as an input device of the phone.
 */
public class HidUtil {
    private static final String TAG = "HidUtil";
    private static HidUtil instance;

    private BluetoothProfile hidProfile;
    private BluetoothDevice pendingConnect;

    private HidUtil(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.getProfileProxy(context.getApplicationContext(), new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    hidProfile = proxy;
                    // A connect asked for before the proxy came is carried out now.
                    if (pendingConnect != null) {
                        BluetoothProfileUtils.connect(hidProfile, pendingConnect);
                        pendingConnect = null;
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    hidProfile = null;
                }
            }, BluetoothProfileUtils.PROFILE_ID_4);
        }
    }

    public static synchronized HidUtil getInstance(Context context) {
        if (instance == null) instance = new HidUtil(context);
        return instance;
    }

    /** Starts bonding with an unbonded device; the bond state arrives as ACTION_BOND_STATE_CHANGED. */
    public void pair(BluetoothDevice device) {
        if (device != null && device.getBondState() == BluetoothDevice.BOND_NONE) device.createBond();
    }

    public void connect(BluetoothDevice device) {
        if (device == null) return;
        if (hidProfile == null) pendingConnect = device;
        else BluetoothProfileUtils.connect(hidProfile, device);
    }

    public boolean isConnected(BluetoothDevice device) {
        return hidProfile != null && device != null
                && hidProfile.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED;
    }

    /** Removes the bond; removeBond is not public API, so it is called by name. */
    public void unpairDevice(BluetoothDevice device) {
        if (device == null) return;
        try {
            device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            Log.e(TAG, "removeBond failed: " + e);
        }
    }
}
