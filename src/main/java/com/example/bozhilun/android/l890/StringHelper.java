/*
 * Static helpers for the L890 command layer: an empty-string test, byte conversions that delegate
 * to WatchUtils, and the packing of an alarm's repeat days into an eight-character bit string for
 * bitToByte.
 */
package com.example.bozhilun.android.l890;

import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.bean.YakAlarmBean2;

/**
 * Byte and string helpers of the L890/YAK command layer.
 */
public class StringHelper {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Unsigned big-endian value of the bytes. */
    public static int getIntFromBytes(byte... bytes) {
        return WatchUtils.getIntFromBytes(bytes);
    }

    /**
     * Gives the same result as getIntFromBytes, since both call WatchUtils.getIntFromBytes.
     */
    public static int bytesToInt3(byte[] bytes) {
        return WatchUtils.getIntFromBytes(bytes);
    }

    /** Eight '0'/'1' characters, highest bit first, into one byte. */
    public static byte bitToByte(String bits) {
        return WatchUtils.bitToByte(bits);
    }

    /**
     * The alarm's repeat days as the eight bits (highest first) that MessageHelper.parseAlarmData
     * reads back: 64, 32, 16, 8, 4, 2, 1 carry the constructor's day arguments in their order.
     */
    public static String setAlarmAnalysis(YakAlarmBean2 b) {
        // The first character is always '0', so the byte that bitToByte makes from this string
        // stays between 0 and 127. An alarm with only Sunday on gives "01000000".
        return "0" + bit(b.isOpenSunday()) + bit(b.isOpenFriday()) + bit(b.isOpenThursday())
                + bit(b.isOpenWednesday()) + bit(b.isOpenTuesday()) + bit(b.isOpenMonday())
                + bit(b.isOpenSaturday());
    }

    private static String bit(boolean on) {
        return on ? "1" : "0";
    }
}
