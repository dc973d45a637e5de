/*
 * Stores one string in private shared preferences; getDefaultMac returns an empty string when none
 * was saved.
 */
package com.sdk.bluetooth.config;

import android.content.Context;

/** Keeps the address of the watch last connected, from which the manager reconnects. */
public class BluetoothConfig {
    private static final String PREFS = "sdk_bluetooth_config";
    private static final String KEY_DEFAULT_MAC = "default_mac";

    public static String getDefaultMac(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_DEFAULT_MAC, "");
    }

    public static void setDefaultMac(Context context, String mac) {
        // apply writes in the background, so this returns before the value reaches disk.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DEFAULT_MAC, mac).apply();
    }
}
