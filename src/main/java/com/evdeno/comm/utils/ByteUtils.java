/*
 * Converts between bytes and the text and numbers exchanged with the watch: uppercase hex strings,
 * big-endian integers, bit arrays and a one-byte additive checksum. Every method is static and
 * keeps no state. The many aliases (toHexString, hexToBytes, charsToBytes, a, d and others) all
 * end in a few workers, so a change to bytesToHex, hexCharsToBytes or bytesToInt changes every
 * alias with it. TimeUtils builds its time frame through bytesToHex.
 */
package com.evdeno.comm.utils;

import java.nio.charset.StandardCharsets;

/**
 * Hex text, byte and bit conversions of the tjdmain stack. Values of several bytes are big-endian
 * (first byte highest); bit arrays hold bit 0 first. Hex output is uppercase.
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask after the shift removes the sign extension of negative bytes: for 0xA5
            // (-91), b >> 4 is -6, -6 & 0x0F is 10 ('A'), and b & 0x0F is 5, giving "A5".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String byteToHex(byte b) {
        return bytesToHex(new byte[]{b});
    }

    public static String toHexString(byte b) {
        return byteToHex(b);
    }

    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static String bytesToString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static String a(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /** Hex characters (two per byte, any case) to bytes. */
    public static byte[] hexCharsToBytes(char[] chars) {
        // The output holds length / 2 bytes, so an odd trailing character is ignored: "0A1" gives
        // the single byte 0x0A.
        byte[] out = new byte[chars.length / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit takes either case, so "ab" and "AB" both give (10 << 4) | 11 = 0xAB.
            out[i] = (byte) ((Character.digit(chars[2 * i], 16) << 4) | Character.digit(chars[2 * i + 1], 16));
        }
        return out;
    }

    public static byte[] hexToBytes(char[] chars) {
        return hexCharsToBytes(chars);
    }

    public static byte[] hexToBytes(String hex) {
        return hexCharsToBytes(hex.toCharArray());
    }

    public static byte[] charsToBytes(char[] chars) {
        return hexCharsToBytes(chars);
    }

    public static byte[] toBytes(char[] chars) {
        return hexCharsToBytes(chars);
    }

    public static byte[] d(String hex) {
        return hexToBytes(hex);
    }

    /** One byte per array element, each element two hex digits. */
    public static byte[] hexArrayToBytes(String[] parts) {
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each element is trimmed before parsing, so " 7f" gives 0x7F, and the cast keeps only
            // the low byte, so "1FF" gives 0xFF.
            out[i] = (byte) Integer.parseInt(parts[i].trim(), 16);
        }
        return out;
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** Sum of the first len bytes, kept to one byte. */
    public static byte checksum(byte[] bytes, int len) {
        int sum = 0;
        for (int i = 0; i < len; i++) {
            // Signed bytes are added, but the final cast keeps the low eight bits, which equals
            // the unsigned sum mod 256: 0xFF (-1) plus 0x02 gives 0x01.
            sum += bytes[i];
        }
        return (byte) sum;
    }

    public static int unsignedByte(byte b) {
        return b & 0xFF;
    }

    public static int toUnsigned(byte b) {
        return unsignedByte(b);
    }

    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Each step shifts the earlier bytes up by eight: {0x01, 0x02} gives 0x0102 = 258.
            // Beyond four bytes the highest ones fall off, and an empty array gives 0.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static int combineBytes(byte b0, byte b1, byte b2, byte b3) {
        return bytesToInt(new byte[]{b0, b1, b2, b3});
    }

    public static int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
        return combineBytes(b0, b1, b2, b3);
    }

    /** The bytes as one unsigned decimal number. */
    public static String b(byte[] bytes) {
        // The long mask shows a set top bit as a large positive value: four 0xFF bytes give
        // "4294967295", not "-1".
        return String.valueOf(bytesToInt(bytes) & 0xFFFFFFFFL);
    }

    /** Index of target within data, or -1. */
    public static int a(byte[] data, byte[] target) {
        if (data == null || target == null || target.length == 0) {
            return -1;
        }
        outer:
        for (int i = 0; i + target.length <= data.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    // A mismatch moves on to the next start, so the first full match, the lowest
                    // index, is returned.
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Eight bits, bit 0 first, to one byte. */
    public static byte bitsToByte(byte[] bits) {
        int value = 0;
        // Only the first eight elements count, and any non-zero element sets its bit:
        // {1,0,0,0,0,0,0,1} gives 0x81.
        for (int i = 0; i < 8 && i < bits.length; i++) {
            if (bits[i] != 0) {
                value |= 1 << i;
            }
        }
        return (byte) value;
    }

    /** Bits in groups of eight, bit 0 of each byte first. */
    public static byte[] bitsToBytes(byte[] bits) {
        byte[] out = new byte[(bits.length + 7) / 8];
        for (int i = 0; i < out.length; i++) {
            byte[] group = new byte[8];
            // The last group copies only the remaining bits and the rest stays 0: with 10 bits the
            // second byte holds bits 8 and 9 as its bits 0 and 1.
            System.arraycopy(bits, i * 8, group, 0, Math.min(8, bits.length - i * 8));
            out[i] = bitsToByte(group);
        }
        return out;
    }

    public static byte[] toBitArray(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (byte) ((b >> i) & 1);
        }
        return bits;
    }

    /** Text as the hex of its UTF-8 bytes. */
    public static String stringToHex(String text) {
        // Non-ASCII characters take several bytes, so "é" gives "C3A9".
        return bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeText(String text) {
        return stringToHex(text);
    }
}
