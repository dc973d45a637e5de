/*
 * Static, stateless conversions between numbers, byte arrays and hex or binary text.
 */
package com.sdk.bluetooth.utils;

/**
 * Byte helpers of the command layer. Multi-byte numbers go on the wire low byte first.
 */
public class BaseUtil {

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension: byte -1 prints FF, not FFFFFFFF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** The low n bytes of value, low byte first. */
    public static byte[] intToByteArray(int value, int n) {
        byte[] result = new byte[n];
        for (int i = 0; i < n && i < 4; i++) {
            // For example, value 0x1234 with n 2 gives {0x34, 0x12}; for n above 4 the extra bytes
            // stay 0.
            result[i] = (byte) (value >> (8 * i));
        }
        return result;
    }

    /** A 4-byte value, low byte first, as timestamps are sent. */
    public static byte[] longToByte(long value) {
        return longToByte(value, 32);
    }

    /** The low bits of value (a multiple of 8), low byte first. */
    public static byte[] longToByte(long value, int bits) {
        // Bits that are not a multiple of 8 round down: 12 bits gives one byte.
        byte[] result = new byte[bits / 8];
        for (int i = 0; i < result.length && i < 8; i++) {
            result[i] = (byte) (value >> (8 * i));
        }
        return result;
    }

    /** Reads bytes from..to (inclusive) as an unsigned number, low byte first. */
    public static long bytesToLong(byte[] bytes, int from, int to) {
        long result = 0;
        // Looping down from the top byte builds the value: {0x34, 0x12} read from 0 to 1 gives
        // 0x1234, which is 4660.
        for (int i = to; i >= from; i--) {
            result = (result << 8) | (bytes[i] & 0xFF);
        }
        return result;
    }

    /** Eight binary digits per byte, highest bit first. */
    public static String bytes2BinaryStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String s = Integer.toBinaryString(b & 0xFF);
            // Pads each byte to eight digits: 5 gives 101, which is written as 00000101.
            sb.append("00000000".substring(s.length())).append(s);
        }
        return sb.toString();
    }
}
