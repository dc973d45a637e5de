/*
 * Forwards tag and message unchanged to android.util.Log at debug and info levels.
 */
package com.sdk.bluetooth.utils;

import android.util.Log;

/** Log output of the command layer. */
public class BluetoothLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
