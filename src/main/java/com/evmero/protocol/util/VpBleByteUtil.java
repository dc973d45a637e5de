/*
 * Converts between raw bytes, unsigned ints and two-digit upper-case hex for frame handling and
 * logging. Every read masks with 0xFF, so a byte such as -1 counts as 255.
 */
package com.evmero.protocol.util;

import java.util.Locale;

/** Byte helpers of the protocol layer: frames are read as unsigned values or two-digit hex. */
public class VpBleByteUtil {

    public static int[] byte2HexToIntArr(byte[] data) {
        int[] result = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[i] & 0xFF;
        }
        return result;
    }

    public static String[] byte2HexToStrArr(byte[] data) {
        String[] result = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = String.format(Locale.US, "%02X", data[i] & 0xFF);
        }
        return result;
    }

    public static String byte2HexForShow(byte[] data) {
        if (data == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format(Locale.US, "%02X ", b & 0xFF));
        }
        // Each byte adds "XX " with a trailing space, so trim drops only the last space; an empty
        // array gives "".
        return sb.toString().trim();
    }

    public static byte loUint16(short v) {
        return (byte) (v & 0xFF);
    }

    public static byte hiUint16(short v) {
        // For 0x1234 this gives 0x12, and loUint16 gives 0x34.
        return (byte) ((v >> 8) & 0xFF);
    }

    /** Big-endian: index 3 is the low byte. */
    public static byte[] intToBytes(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    public static int twoByteToUnsignedInt(byte high, byte low) {
        // Masking both halves keeps the result within 0 to 65535: 0xFF, 0x00 gives 65280, not a
        // negative number.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static byte[] HexStringToBinary(String hex) {
        // Two characters make one byte; a trailing odd character is dropped, and a non-hex pair
        // throws NumberFormatException.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    public static int hexStrToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
