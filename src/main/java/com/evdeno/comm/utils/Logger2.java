/*
 * Wraps android.util.Log behind one static switch: verbose, debug, info and warn print only while
 * debugEnabled is true, and error always prints. The log and one-letter methods forward to these,
 * with a, b, c, d and e going to verbose, debug, info, debug and error. String.valueOf turns a
 * null message into "null", so Log never receives null.
 */
package com.evdeno.comm.utils;

import android.util.Log;

/**
 * Logging of the tjdmain stack: every call writes to logcat while debugEnabled is on; errors are
 * written always.
 */
public class Logger2 {

    /**
     * Starts false, so only errors reach logcat until some code sets this to true.
     */
    public static boolean debugEnabled = false;

    public static void verbose(String tag, String msg) {
        if (debugEnabled) Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled) Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void a(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void b(String tag, String msg) {
        debug(tag, msg);
    }

    public static void c(String tag, String msg) {
        info(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
