/*
 * Formats one byte as two hex digits; masking with 0xFF turns (byte) -1 into "FF".
 */
package com.example.bozhilun.android.bleutil;

/**
 * Byte formatting for BLE data.
 */
public class Customdata {

    /** Two upper-case hex digits. */
    public static String byteToHex(byte b) {
        return String.format("%02X", b & 0xFF);
    }
}
