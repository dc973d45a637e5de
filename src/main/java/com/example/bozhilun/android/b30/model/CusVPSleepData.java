/*
 * Has getters but no setters or constructor, so its fields can only be filled by deserialising
 * stored JSON. The sleep line is read one character at a time, and SleepTime turns its six parts
 * into one text timestamp.
 */
package com.example.bozhilun.android.b30.model;

/**
 * One night's sleep as stored under "sleep": the sleep line has one digit per five minutes from
 * sleepDown on (0 light, 1 deep, 2 awake).
 */
public class CusVPSleepData {

    private String date;
    private int allSleepTime;
    private String sleepLine;
    private SleepTime sleepDown;
    private SleepTime sleepUp;

    public String getDate() {
        return date;
    }

    public int getAllSleepTime() {
        return allSleepTime;
    }

    public String getSleepLine() {
        return sleepLine;
    }

    public SleepTime getSleepDown() {
        return sleepDown;
    }

    public SleepTime getSleepUp() {
        return sleepUp;
    }

    /** A point in time of the night. */
    public static class SleepTime {
        private int year;
        private int month;
        private int day;
        private int hour;
        private int minute;
        private int second;

        /** "yyyy-MM-dd HH:mm:ss". */
        public String getDateAndClockForSleepSecond() {
            // Locale.US keeps the digits ASCII whatever the device language, and each part is
            // zero-padded, so month 3 and minute 5 become 03 and 05.
            return String.format(java.util.Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
        }
    }
}
