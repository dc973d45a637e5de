/*
 * Sends messages to the Android debug log under the caller's tag.
 */
package com.velmenix.bluetooth.util;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
