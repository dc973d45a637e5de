/*
 * Static wrappers over android.util.Log. The one-argument forms use the fixed tag and the
 * two-argument forms use the caller's; warn and error have only the fixed tag.
 */
package com.realsil.sdk.logging;

import android.util.Log;

/** Log lines of the DFU library, under one tag unless a caller gives its own. */
public class Logger2 {
    private static final String TAG = "RealsilDfu";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
