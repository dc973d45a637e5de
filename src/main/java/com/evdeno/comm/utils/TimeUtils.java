/*
 * Parses, reformats and shifts date and time text, and turns a time into the six-byte hex frame
 * sent to the watch. Every call builds a new strict SimpleDateFormat in Locale.US through fmt, so
 * no formatter is shared between threads, and overflowing text such as a 13th month fails instead
 * of rolling over. parse maps both null and unparsable text to null, and each public method then
 * turns that into its own fallback. VtUpMTick is a separate stopwatch.
 */
package com.evdeno.comm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers of the tjdmain stack. Stored dates are "yyyy-MM-dd", times "yyyy-MM-dd HH:mm:ss";
 * the watch sends unpadded "yyyy-M-d H:m:s". Text that does not parse is returned unchanged.
 */
public class TimeUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** Start and end tick of a running span, in epoch milliseconds. */
    public static class VtUpMTick {
        /**
         * Both ticks are set at construction, so calling update() at once gives about 0.
         */
        public long startTick = System.currentTimeMillis();
        public long endTick = startTick;

        /** Moves the end tick to now and gives the elapsed milliseconds. */
        public long update() {
            endTick = System.currentTimeMillis();
            return endTick - startTick;
        }
    }

    private static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setLenient(false);
        return f;
    }

    private static Date parse(String text, String pattern) {
        try {
            // DateFormat.parse needs only a leading match, so text after a valid date, such as an
            // added time, is ignored.
            return text == null ? null : fmt(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurrentTime(String pattern) {
        return fmt(pattern).format(new Date());
    }

    public static String formatNow(String pattern) {
        return getCurrentTime(pattern);
    }

    public static String convertFormat(String text, String from, String to) {
        Date d = parse(text, from);
        // On failure the input comes back unchanged, so a caller cannot tell a failed conversion
        // from text that was already in the target form.
        return d == null ? text : fmt(to).format(d);
    }

    private static String add(String text, String pattern, int field, int amount) {
        Date d = parse(text, pattern);
        if (d == null) {
            return text;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar.add rolls over larger fields: one day after the 31st of a 31-day month gives
        // the 1st of the next month.
        c.add(field, amount);
        return fmt(pattern).format(c.getTime());
    }

    public static String addDays(String text, String pattern, int days) {
        return add(text, pattern, Calendar.DAY_OF_MONTH, days);
    }

    public static String offsetDate(String text, String pattern, int days) {
        return addDays(text, pattern, days);
    }

    public static String addMonths(String text, String pattern, int months) {
        // Adding months clamps the day, so one month after the 31st of January gives the last day
        // of February.
        return add(text, pattern, Calendar.MONTH, months);
    }

    /** Whole days from the given date to today; positive for past dates. */
    public static int daysFromToday(String text, String pattern) {
        Date d = parse(text, pattern);
        Date today = parse(getCurrentTime(DATE), DATE);
        if (d == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Both sides are set to noon, and Math.round absorbs a daylight-saving hour, so yesterday
        // gives 86400000 / 86400000 = 1 and tomorrow gives -1.
        c.set(Calendar.HOUR_OF_DAY, 12);
        Calendar t = Calendar.getInstance();
        t.setTime(today);
        t.set(Calendar.HOUR_OF_DAY, 12);
        return (int) Math.round((t.getTimeInMillis() - c.getTimeInMillis()) / 86400000.0);
    }

    /** "yyyy-M-d" (or a longer text starting so) to "yyyy-MM-dd". */
    public static String normalizeDate(String text) {
        if (text == null) {
            return null;
        }
        // Only the text before the first space is kept; month 3 and day 5 become "03" and "05",
        // and any time part is dropped.
        return convertFormat(text.trim().split(" ")[0], "yyyy-M-d", DATE);
    }

    public static String formatDate(String text) {
        return normalizeDate(text);
    }

    public static String toDateKey(String text) {
        return normalizeDate(text);
    }

    /** "yyyy-M-d H:m:s" to "yyyy-MM-dd HH:mm:ss". */
    public static String normalizeDateTime(String text) {
        return text == null ? null : convertFormat(text.trim(), "yyyy-M-d H:m:s", DATE_TIME);
    }

    public static String formatDateTime(int year, int month, int day, int hour, int minute, int second, String pattern) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months start at 0, so month 1 from the caller becomes January.
        c.set(year, month - 1, day, hour, minute, second);
        return fmt(pattern).format(c.getTime());
    }

    /** Milliseconds from start to end, both "yyyy-MM-dd HH:mm:ss"; 0 if either does not parse. */
    public static long getIntervalMillis(String start, String end) {
        Date s = parse(start, DATE_TIME);
        Date e = parse(end, DATE_TIME);
        return s == null || e == null ? 0 : e.getTime() - s.getTime();
    }

    /** Six bytes as hex: year - 2000, month, day, hour, minute, second. */
    public static String timeToHex(String text, String pattern) {
        Date d = parse(text, pattern);
        Calendar c = Calendar.getInstance();
        c.setTime(d == null ? new Date() : d);
        // The year is sent as one byte counting from 2000, so 2030 becomes 30, hex "1E"; the month
        // is moved from Calendar's 0-based to 1-based.
        return ByteUtils.bytesToHex(new byte[]{(byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)});
    }

    public static String encodeTime(String text, String pattern) {
        return timeToHex(text, pattern);
    }
}
