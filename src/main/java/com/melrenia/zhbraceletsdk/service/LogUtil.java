/*
 * Static helpers for debug logging and for turning bytes and numbers into text.
 */
package com.melrenia.zhbraceletsdk.service;

import android.util.Log;

import java.util.Locale;

/**
 * Log and text helpers of the bracelet SDK.
 */
class LogUtil {

    static void log(String tag, String message) {
        Log.d(tag, message);
    }

    static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask gives two uppercase digits per byte, so 0x0A and 0xFF become "0AFF", and an
            // empty array gives "".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    static String formatDecimal(int digits, float value) {
        // Locale.US keeps the dot as the decimal separator; 2 digits turn 3.14159 into "3.14".
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
