/*
 * Reads little-endian fields and zero-terminated ASCII text from watch byte arrays, and prints
 * bytes as hex.
 */
package com.velmenix.bluetooth.util;

public class ByteUtils {

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Two uppercase digits per byte, so {0x0A, (byte) 0xFF} gives 0AFF; null gives an
                // empty string.
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }

    /** Unsigned byte at index, 0 past the end. */
    public static int u8(byte[] b, int i) {
        return i < b.length ? b[i] & 0xFF : 0;
    }

    /** Unsigned little-endian 16-bit value at index. */
    public static int u16(byte[] b, int i) {
        // For example, {0x34, 0x12} gives 0x1234, and a missing high byte reads as 0.
        return u8(b, i) | (u8(b, i + 1) << 8);
    }

    /** ASCII text from index to the end, up to the first zero byte. */
    public static String text(byte[] b, int from) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < b.length && b[i] != 0; i++) {
            sb.append((char) (b[i] & 0xFF));
        }
        return sb.toString();
    }
}
