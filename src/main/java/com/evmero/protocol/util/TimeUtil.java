/*
 * Formats and parses "yyyy-MM-dd" dates, with optional minutes or seconds, using a strict
 * formatter built fresh on each call. The today-relative strings all come from one Calendar
 * offset. Parsing and validation share the pattern that format() picks from the text's length. The
 * two difference methods subtract parsed millisecond values.
 */
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.TimeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" strings. Three functions, each reached under several names: the date n
 * days from today, a date string as TimeData, and whether a date string is a real date.
 */
public class TimeUtil {

    /**
     * Picks the pattern by length alone. A 10-character date gets "yyyy-MM-dd", 11 to 16
     * characters get "yyyy-MM-dd HH:mm", and anything longer gets the seconds form, so "yyyy-MM-dd
     * HH:mm" itself (16 characters) takes the minutes pattern. A null text throws
     * NullPointerException here. A new formatter per call means no instance is shared between
     * threads.
     */
    private static SimpleDateFormat format(String text) {
        String pattern = text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        // Non-lenient parsing rejects a month 13 or a day 32 instead of rolling it into the next
        // month, which is what lets isValidDate answer false.
        f.setLenient(false);
        return f;
    }

    /** The date offset days from today (negative: back), "yyyy-MM-dd". */
    public static String dateOffsetString(int offset) {
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries over month and year ends, in the default time zone.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    public static String getDateByOffset(int offset) {
        return dateOffsetString(offset);
    }

    public static String getDayDate(int offset) {
        return dateOffsetString(offset);
    }

    public static String todayString() {
        return dateOffsetString(0);
    }

    public static String getCurrentDate() {
        return dateOffsetString(0);
    }

    public static String yesterdayString() {
        return dateOffsetString(-1);
    }

    public static String dayBeforeYesterdayString() {
        return dateOffsetString(-2);
    }

    public static String getCurrentTime() {
        // Its 19 characters select the seconds pattern when the string is passed back to
        // parseTimeData or isValidDate.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** "yyyy-MM-dd[ HH:mm[:ss]]" as TimeData; a string that is no date gives an empty TimeData. */
    public static TimeData parseTimeData(String text) {
        TimeData t = new TimeData();
        try {
            Calendar c = Calendar.getInstance();
            // A date-only string parses to midnight, so hour, minute and second come out 0.
            c.setTime(format(text).parse(text));
            // Calendar months count from 0, hence the +1.
            t = new TimeData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        } catch (ParseException | NullPointerException e) {
            // On failure the no-argument TimeData made above is returned; a null text also lands
            // here, through the NullPointerException thrown in format().
            VPLogger.e("parseTimeData: " + text);
        }
        return t;
    }

    public static TimeData toTimeData(String text) {
        return parseTimeData(text);
    }

    public static TimeData parseDate(String text) {
        return parseTimeData(text);
    }

    /** True for a real calendar date (and time) in one of the three forms. */
    public static boolean isValidDate(String text) {
        if (text == null) return false;
        try {
            format(text).parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isValidDate(TimeData timeData) {
        return timeData != null && isValidDate(timeData.getDateAndClockForSleepSecond());
    }

    /** Minutes from first to second. */
    public static long timeDifference(String first, String second) {
        try {
            // Integer division truncates toward zero: 90 seconds apart gives 1 and -90 seconds
            // gives -1. If either string fails to parse, the result is Long.MAX_VALUE. A date-only
            // string counts as its midnight.
            return (format(second).parse(second).getTime() - format(first).parse(first).getTime()) / 60000;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Days from first to second. */
    public static int dateDifference(String first, String second) {
        try {
            long ms = format(second).parse(second).getTime() - format(first).parse(first).getTime();
            // Rounding rather than truncating lets a 23-hour day across a daylight-saving change
            // count as 1 (0.958 rounds up). A span of -12 hours gives -0.5, which Math.round turns
            // into 0. If either string fails to parse, the result is -1.
            return (int) Math.round(ms / 86400000.0);
        } catch (ParseException e) {
            return -1;
        }
    }
}
