/*
 * Posts Intents through LocalBroadcastManager, so Bluetooth events reach receivers inside the same
 * process only. Each overload builds an Intent for the given action and attaches its payload under
 * EXTRA_DATA. The payload is stored through the putExtra overload matching the argument's type, so
 * a receiver must read the extra with the matching getter. The two-int overload adds a second
 * value under EXTRA_DATA_BLOOD.
 */
package com.sdk.bluetooth.manage;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sdk.bluetooth.bean.BluetoothScanDevice;

public class BroadcastManager {

    /**
     * Shared key whose value type depends on the overload used: byte[], String, BluetoothDevice,
     * BluetoothScanDevice or int.
     */
    public final static String EXTRA_DATA = "cn.selnorex.bluetooth.manage.EXTRA_DATA";

    public final static String EXTRA_DATA_BLOOD = "cn.selnorex.bluetooth.manage.EXTRA_DATA_BLOOD";

    /**
     * Sends a bare signal with no extras.
     */
    public static void broadcastUpdate(final Context context, final String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastUpdate(final Context context, final String action, final byte[] datas) {
        Intent intent = new Intent(action);

        // A null array sends the action without EXTRA_DATA, so receivers must allow the extra to
        // be missing.
        if (datas != null) {
            intent.putExtra(EXTRA_DATA, datas);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastUpdate(final Context context, final String action, final String data) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, data);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastUpdate(final Context context, final String action, final BluetoothDevice device) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, device);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Copies the characteristic's value as it is at call time; a null or empty value sends no
     * EXTRA_DATA, and a null characteristic throws NullPointerException.
     */
    public static void broadcastUpdate(final Context context, final String action, final BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action);

        final byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            intent.putExtra(EXTRA_DATA, data);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastUpdate(final Context context, final String action, final BluetoothScanDevice device) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, device);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastUpdate(final Context context, final String action, final int value) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, value);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * healthRate goes under EXTRA_DATA and bloodPressure under EXTRA_DATA_BLOOD, both as int.
     */
    public static void broadcastUpdate(final Context context, final String action, final int healthRate, final int bloodPressure) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, healthRate);
        intent.putExtra(EXTRA_DATA_BLOOD, bloodPressure);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
