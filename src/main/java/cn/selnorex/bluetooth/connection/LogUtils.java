/*
 * Logs a fixed "send" or "command not sent" message, tagged with the simple name of the class
 * passed in.
 */
package cn.selnorex.bluetooth.connection;

import android.util.Log;

/**
 * SDK log under the caller's class name.
 */
public final class LogUtils {

  public static void log(Class tag) {
    Log.d(tag.getSimpleName(), "send");
  }

  public static void logWarn(Class tag) {
    Log.w(tag.getSimpleName(), "command not sent");
  }
}
