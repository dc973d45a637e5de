/*
 * Sends info, warning and error messages to the Android log, all under one fixed tag so they can
 * be filtered together.
 */
package com.evmero.protocol.util;

import android.util.Log;

public class VPLogger {
    private static final String TAG = "VPLogger";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
