/*
 * Stateless static helpers: bit and SN decoding for frames, date checks on strings, and the
 * arithmetic that turns heart rate and steps into blood pressure, distance and calories. Calories
 * build on distance and diastolic builds on systolic, so a change to one base method carries into
 * the other.
 */
package com.melrenia.zhbraceletsdk.service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Field decoding, checks and body calculations for the bracelet's frames (0xAB, body length in
 * bytes 2..3, kind in byte 8, command in byte 10, payload from byte 13).
 */
class BleDataUtils {

    /** The bits of b, index i holding bit i. */
    static int[] toBitFlags(byte b) {
        // The byte is sign-extended, but shifting by at most 7 and masking with 1 still yields its
        // raw bits: 0x05 gives 1 at indices 0 and 2 only.
        int[] bits = new int[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (b >> i) & 1;
        }
        return bits;
    }

    static int[] byteToBitArray(byte b) {
        return toBitFlags(b);
    }

    /** The SNs of a resend list: 16-bit big-endian values. */
    static int[] parseSnArray(byte[] value) {
        // Odd-length input drops its last byte. Bytes 0x01 0x02 decode to 258, and the masks keep
        // 0xFF from turning negative.
        int[] sns = new int[value.length / 2];
        for (int i = 0; i < sns.length; i++) {
            sns[i] = (value[2 * i] & 0xFF) << 8 | (value[2 * i + 1] & 0xFF);
        }
        return sns;
    }

    /** A frame that starts with 0xAB and holds the header and a date. */
    static boolean isValidPacket(byte[] data) {
        return data != null && data.length >= 16 && data[0] == (byte) 0xAB;
    }

    /** The date packed in bytes 13..14 (6-bit year, 4-bit month, 5-bit day) as 20YY-MM-DD. */
    static String toDateText(byte[] data) {
        // Example: byte 13 of 0x61 and byte 14 of 0x4A give year 24, month 5 and day 5. Month and
        // day are printed as decoded, with no range check.
        int year = (data[13] & 0xFC) >> 2;
        int month = (data[13] & 0x03) << 2 | (data[14] & 0xC0) >> 6;
        int day = (data[14] & 0x3E) >> 1;
        return String.format(Locale.US, "20%02d-%02d-%02d", year, month, day);
    }

    private static boolean parses(String pattern, String text) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable parse state.
        // Strict mode rejects out-of-range fields such as month 13, and a null text ends in the
        // caught NullPointerException, giving false.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    static boolean isValidDate(String date) {
        return parses("yyyy-MM-dd", date);
    }

    static boolean isValidTime(String time) {
        return parses("yyyy-MM-dd HH:mm:ss", time);
    }

    /** The date as yyyy-MM-dd, or unchanged when it is no date. */
    static String normalizeDate(String date) {
        // The formatter is lenient by default, so a one-digit month or day comes back padded, and
        // an out-of-range field rolls over, with month 13 becoming January of the next year.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return format.format(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Whole days from start to reference (both yyyy-MM-dd), or -1 when either is no date. */
    static int getDaysBetween(String reference, String start) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            long diff = format.parse(reference).getTime() - format.parse(start).getTime();
            // Rounding absorbs days of 23 or 25 hours at daylight-saving changes in the default
            // time zone, which truncating division would count one short. A start later than the
            // reference gives a negative count.
            return (int) Math.round(diff / 86400000.0);
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /** Minutes from start to end (HH:mm), across midnight when end is earlier. */
    static int minutesBetween(String start, String end) {
        String[] s = start.split(":");
        String[] e = end.split(":");
        // Example: 23:30 to 01:15 gives 75 - 1410 = -1335, and adding 1440 gives 105. Equal times
        // give 0, never 1440.
        int minutes = Integer.parseInt(e[0]) * 60 + Integer.parseInt(e[1]) - Integer.parseInt(s[0]) * 60 - Integer.parseInt(s[1]);
        return minutes < 0 ? minutes + 24 * 60 : minutes;
    }

    static boolean isValidData(List<Integer> data) {
        // Null and non-positive entries are skipped, so an empty or all-zero list yields false.
        for (Integer value : data) {
            if (value != null && value > 0) {
                return true;
            }
        }
        return false;
    }

    static int calcAverage(List<Integer> values) {
        if (values.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        // Integer division truncates: 70, 71 and 73 sum to 214 and average 71.
        return sum / values.size();
    }

    /** Systolic pressure from a heart rate and the wearer's reference heart rate and systolic value. */
    static int calcHeartHigh(int heartRate, int referenceHr, int referenceSbp) {
        // The halving truncates toward zero. With reference 70 and 120, a rate of 75 gives 122 and
        // a rate of 65 gives 118, and calcHeartLow turns 122 into 81.
        return referenceSbp + (heartRate - referenceHr) / 2;
    }

    /** Diastolic pressure: two thirds of the systolic one. */
    static int calcHeartLow(int heartRate, int referenceHr, int referenceSbp) {
        return calcHeartHigh(heartRate, referenceHr, referenceSbp) * 2 / 3;
    }

    /** Distance in km: a stride of 0.415 times the height (cm). */
    static float calcMotionRate(float heightCm, int steps) {
        // Example: 10000 steps at 170 cm give 10000 * 170 * 0.415 / 100000, about 7.06 km.
        return steps * heightCm * 0.415f / 100000f;
    }

    /** Calories in kcal: weight (kg) times distance (km) times 1.036. */
    static float calcMotionScore(float heightCm, float weightKg, int steps) {
        // Continuing the example, 60 kg over about 7.06 km gives roughly 438.5 kcal.
        return weightKg * calcMotionRate(heightCm, steps) * 1.036f;
    }

    static String formatDeviceId(int deviceNo, int version) {
        return deviceNo + "." + version;
    }

    /** A colour as RGB565, high byte first. */
    static byte[] toRgbBytes(byte red, byte green, byte blue) {
        // The masks turn each signed byte into 0..255 before keeping its top 5, 6 and 5 bits. Red
        // 0xFF, green 0x80 and blue 0x40 give 0xFC08, which is sent as 0xFC then 0x08.
        int rgb565 = ((red & 0xF8) << 8) | ((green & 0xFC) << 3) | ((blue & 0xFF) >> 3);
        return new byte[] {(byte) (rgb565 >> 8), (byte) rgb565};
    }

    static String encodeText(String text) {
        return text == null ? "" : text;
    }

    /** 20-byte packets needed for data. */
    static int getPacketCount(byte[] data) {
        // Ceiling division: 41 bytes need 3 packets, 40 need 2, and an empty array needs 0.
        return (data.length + 19) / 20;
    }

    static int getPacketRemainder(byte[] data) {
        // An exact multiple of 20, including 0, gives 0 rather than 20.
        return data.length % 20;
    }
}
