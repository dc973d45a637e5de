/*
 * Static wrappers that write messages to Android's log at debug, error and info level, all under
 * one fixed tag.
 */
package app.log;

import android.util.Log;

/**
 * Log lines of the Bluetooth profile code, under one tag.
 */
public class Logger2 {

    private static final String TAG = "Logger2";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
