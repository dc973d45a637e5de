// Stand-in for org.hl.hllog (not served): a small working replacement, members the app calls only.
package org.hl.hllog;

import android.util.Log;

import org.hl.hllog.printer.HlPrinter;

public final class HlLog {
    public static final String TAG = "HlLog";

    private HlLog() {
    }

    public static void d(String message) {
        log(Log.DEBUG, message);
    }

    public static void i(String message) {
        log(Log.INFO, message);
    }

    public static void e(String message) {
        log(Log.ERROR, message);
    }

    private static void log(int level, String message) {
        Log.println(level, TAG, message);
        for (HlPrinter p : HlLogManager.getInstance().getPrinters()) p.print(level, TAG, message);
    }
}
