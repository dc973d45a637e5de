/*
 * Bluetooth helpers for the device-search screen, handed out as a lazily created singleton.
 * scanIntFilter builds a broadcast filter for pairing, bonding and connection events. turnOnBlue
 * asks the system, through the discoverable request, to switch Bluetooth on and make the phone
 * visible.
 */
package com.example.bozhilun.android.h8.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The search screen's Bluetooth helpers: the broadcasts it listens to, and turning Bluetooth on.
 */
public class BlueAdapterUtils {

    private static BlueAdapterUtils blueAdapterUtils;

    public static synchronized BlueAdapterUtils getBlueAdapterUtils(Context context) {
        if (blueAdapterUtils == null) blueAdapterUtils = new BlueAdapterUtils();
        return blueAdapterUtils;
    }

    /** Pairing, bonding and connection changes, and the "connected" broadcasts of every family. */
    public IntentFilter scanIntFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        // Each custom action is this prefix plus a suffix, for example
        // "com.example.bozhilun.android.b31.connected"; the sender must use the full string for
        // the filter to match.
        String app = "com.example.bozhilun.android.";
        for (String action : new String[]{"b31.connected", "b30.disconnected", "siswatch.CHANGEPASS",
                "w30s.ble.w37.connected", "w35.connected", "b18.conn", "x_watch_connected", "s_watch_connected",
                "yak.connected"}) {
            filter.addAction(app + action);
        }
        // Priority matters only for ordered broadcasts: one below SYSTEM_HIGH_PRIORITY puts this
        // receiver ahead of receivers at default priority.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        return filter;
    }

    /** Asks the user to turn Bluetooth on and make the phone visible for the given seconds. */
    public void turnOnBlue(Activity activity, int visibleSeconds, int requestCode) {
        // The discoverable request also turns Bluetooth on when it is off, so one dialog covers
        // both; the answer comes back in onActivityResult under requestCode.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, visibleSeconds);
        activity.startActivityForResult(intent, requestCode);
    }
}
