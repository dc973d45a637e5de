/*
 * Stateless helpers for date strings in fixed patterns, BigDecimal rounding, locale and reply
 * checks, and tests on a watch's advertised name. They also convert between bytes, bit strings,
 * hex text and integers. Everything is static; the only fields are the label arrays built once at
 * class load. The date helpers go through one private formatter, and the byte helpers build on
 * each other, as convertHexToString does on hexToByteArray.
 */
package com.example.bozhilun.android.h8.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: dates, number formats, byte/bit/hex conversions and the watch-family name tests.
 */
public class WatchUtils {

    /** B15P-family (tjdmain) names; a scanned name in this list connects through connB15P. */
    public static final String[] TJ_FilterNamas = {"B15P", "B25", "B15S", "F6", "L38", "M4", "W06X"};

    /** Labels of the 48 half-hour slots of a day. */
    public static final String[] timeStr = halfHours(0, 48);

    /** Labels of the 24 hours of a day. */
    public static final String[] hourTimeStr = hours(0, 24);

    /** Labels of the half-hour slots from 00:00 to 07:00 (night SpO2). */
    public static final String[] hourTimeStr_30_7 = halfHours(0, 15);

    private static String[] halfHours(int from, int count) {
        String[] arr = new String[count];
        for (int i = 0; i < count; i++) {
            // The slot index times 30 gives minutes since midnight, split into hours and minutes;
            // slot 3 is 90 minutes, "01:30". Locale.US keeps the digits ASCII whatever the device
            // locale.
            int m = (from + i) * 30;
            arr[i] = String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
        }
        return arr;
    }

    private static String[] hours(int from, int count) {
        String[] arr = new String[count];
        for (int i = 0; i < count; i++) arr[i] = String.format(Locale.US, "%02d:00", from + i);
        return arr;
    }

    public static boolean isEmpty(String str) {
        // Blank text and the literal word "null", which is what a null value turned to text reads,
        // count as empty too.
        return str == null || str.trim().isEmpty() || "null".equals(str);
    }

    private static String format(String pattern, Date date) {
        // A new SimpleDateFormat on every call, because the class is not thread-safe and so is not
        // shared. Locale.CHINA fixes the symbols regardless of the device locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd", new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate1() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** Tomorrow as "yyyy-MM-dd". */
    public static String getNextDate() {
        return obtainFormatDate(0);
    }

    /**
     * The date of the n-th day of the period that ends today, as "yyyy-MM-dd": 1 is today,
     * 2 yesterday, 7 the first day of the last week.
     */
    public static String obtainFormatDate(int n) {
        Calendar calendar = Calendar.getInstance();
        // Shifting by 1 - n puts n = 1 on today, n = 7 six days back and n = 0 on tomorrow, which
        // getNextDate relies on.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - n);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * The day before (true) or after (false) the given "yyyy-MM-dd" date; no move past today: then
     * the given date comes back.
     */
    public static String obtainAroundDate(String date, boolean isBefore) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, isBefore ? -1 : 1);
            String result = sdf.format(calendar.getTime());
            // Text comparison works as date comparison because the pattern is fixed-width and
            // zero-padded. Only forward moves are held back; backward moves never are.
            return !isBefore && result.compareTo(getCurrentDate()) > 0 ? date : result;
        } catch (Exception e) {
            return getCurrentDate();
        }
    }

    public static String getLongToDate(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }

    /** Whole years from a "yyyy-MM-dd" birthday to today. */
    public static int getAgeFromBirthTime(String birthday) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // Month times 100 plus day orders dates within a year, so the age drops by one until
            // this year's birthday is reached: month index 5 day 14 gives 514, below a birthday's
            // 515. A birthday in the future gives a negative age, hence the clamp at 0.
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) age--;
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The saved MAC of the bound watch. */
    public static String getSherpBleMac(Context context) {
        return (String) SharedPreferencesUtils.readObject(context, "mylanmac");
    }

    /** v1 / v2 rounded half up to the given decimal places. */
    public static double div(double v1, double v2, int scale) {
        // Double.toString gives the short decimal form, so 0.1 enters as exactly 0.1 and not as
        // its binary expansion. A zero divisor makes BigDecimal throw ArithmeticException, which
        // is not caught here.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The value with the given number of decimals, e.g. numberFormat(1.234f, 2) is "1.23". */
    public static String numberFormat(double value, int scale) {
        // Rounds half up on the decimal text, so 2.675 at scale 2 gives "2.68". toPlainString
        // avoids exponent notation.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double kmToMi(double km) {
        return km * 0.6214;
    }

    public static boolean isZh(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().startsWith("zh");
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** True when a server reply {code, msg, data} carries code 200. */
    public static boolean isNetRequestSuccess(String json) {
        try {
            // Malformed text, a missing or non-numeric code and null input all end in the catch
            // and count as failure.
            return new JSONObject(json).getInt("code") == 200;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- watch families, by advertised name

    public static boolean isL890(String name) {
        return name != null && name.contains("L890");
    }

    /** The newer L890 models advertise a suffix after "L890" (e.g. "L890-2"). */
    public static boolean isNewL890(String name) {
        // Trimming first means "L890 " still counts as the plain model, while "L890-2" has text
        // after the name and counts as new.
        return isL890(name) && !name.trim().endsWith("L890");
    }

    public static boolean isYAK23A(String name) {
        return name != null && name.contains("W23-A");
    }

    public static boolean isYAK23Pro(String name) {
        return name != null && name.contains("W23") && name.contains("Pro");
    }

    public static boolean isYW03(String name) {
        return name != null && name.contains("YW03");
    }

    /** YAK-family watches that report their functions; the older models below have a fixed set. */
    public static boolean supportNewFunction(String name) {
        // YW03 and GSH_HR match anywhere in the name, but the list must equal the whole trimmed
        // name. So "W5 Plus" is not caught by it and returns true.
        if (isEmpty(name) || isYW03(name) || name.contains("GSH_HR")) return false;
        return !Arrays.asList("W5", "W9", "W035", "L818", "Watch 3", "YWK P9").contains(name.trim());
    }

    /** Names listed at scan time that the search's own checks leave out: the B15P family and the H8. */
    public static boolean verBleNameForSearch(String name) {
        // B15P-family names must equal a listed name after trimming; "H8" may appear anywhere.
        return name != null && (Arrays.asList(TJ_FilterNamas).contains(name.trim()) || name.contains("H8"));
    }

    // ---- bytes, bits, hex

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Null gives an empty string. Each byte is masked to 0..255 so negatives print as two
        // digits, -1 as "FF".
        if (bytes == null) return "";
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    public static byte[] hexToByteArray(String hex) {
        hex = hex.replace(" ", "");
        // An odd count gets a leading zero, so "ABC" reads as 0x0A, 0xBC. A non-hex pair throws
        // NumberFormatException and null throws NullPointerException.
        if (hex.length() % 2 == 1) hex = "0" + hex;
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    /** "414243" gives "ABC". */
    public static String convertHexToString(String hex) {
        byte[] bytes = hexToByteArray(hex);
        StringBuilder sb = new StringBuilder();
        // Zero bytes are skipped, so padding after the text drops out. Every other byte maps to
        // the character with the same code, 1 to 255.
        for (byte b : bytes) if (b != 0) sb.append((char) (b & 0xFF));
        return sb.toString();
    }

    /** Eight '0'/'1' characters, highest bit first. */
    public static String byteToBit(byte b) {
        StringBuilder sb = new StringBuilder();
        // The shift works on a sign-extended byte but still yields its low eight bits, so 0x05
        // gives "00000101" and -1 gives "11111111".
        for (int i = 7; i >= 0; i--) sb.append((b >> i) & 1);
        return sb.toString();
    }

    /** Eight bits, highest bit first (index 7 is the lowest bit). */
    public static byte[] byteToBitArr(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) bits[i] = (byte) ((b >> (7 - i)) & 1);
        return bits;
    }

    /** Eight '0'/'1' characters, highest bit first, into one byte. */
    public static byte bitToByte(String bits) {
        // The text is parsed as a positive int and then narrowed, so "11111111" is 255 and becomes
        // -1. Longer text keeps only the low eight bits.
        return (byte) Integer.parseInt(bits, 2);
    }

    /** Each byte's bits, lowest bit first: index 8*k + i is bit i of byte k. */
    public static byte[] bytes2Bits2(byte[] bytes) {
        byte[] bits = new byte[bytes.length * 8];
        for (int k = 0; k < bytes.length; k++) {
            // The bit order is the reverse of byteToBitArr: 0x01 sets index 0 here but index 7
            // there.
            for (int i = 0; i < 8; i++) bits[8 * k + i] = (byte) ((bytes[k] >> i) & 1);
        }
        return bits;
    }

    /** Groups of eight '0'/'1' characters, highest bit first, into bytes. */
    public static byte[] bits2Bytes(String bits) {
        byte[] bytes = new byte[bits.length() / 8];
        for (int k = 0; k < bytes.length; k++) bytes[k] = bitToByte(bits.substring(8 * k, 8 * k + 8));
        return bytes;
    }

    /** Unsigned big-endian value of the bytes. */
    public static int getIntFromBytes(byte... bytes) {
        int value = 0;
        // Each byte shifts the total left eight bits, so {0x01, 0x2C} gives 300. More than four
        // bytes push the first ones out, and four bytes with the top bit set give a negative int.
        for (byte b : bytes) value = (value << 8) | (b & 0xFF);
        return value;
    }

    public static int bytesToInt1(byte[] bytes) {
        return getIntFromBytes(bytes);
    }

    public static int bytesToInt3(byte[] bytes) {
        return getIntFromBytes(bytes);
    }

    /** Two bytes, low byte first. */
    public static byte[] intToBytes(int value) {
        // Low byte first, the reverse of getIntFromBytes: 300 gives {0x2C, 0x01}. Bits above the
        // lowest 16 are lost.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /** Four bytes, high byte first. */
    public static byte[] intToByteArray(int value) {
        // High byte first, so getIntFromBytes on the result gives the value back; 300 gives {0, 0,
        // 0x01, 0x2C}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
