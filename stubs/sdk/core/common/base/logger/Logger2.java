// Stands in for the vendor SDK's sdk.core.common.base logger, which can't be had: plain logging to android.util.Log.
package sdk.core.common.base.logger;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
