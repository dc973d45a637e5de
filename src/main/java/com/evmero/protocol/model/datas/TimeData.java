/*
 * Holds a calendar date and clock time as six ints, with month counted 1 to 12, and turns them
 * into fixed-width strings. The formatting methods build on each other: the date part first, then
 * hour and minute, then seconds, and toString returns the longest form. No field is range-checked,
 * so out-of-range values are formatted exactly as stored.
 */
package com.evmero.protocol.model.datas;

import java.util.Calendar;
import java.util.Locale;

public class TimeData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public TimeData() {
    }

    /** A record that carries no year: the current year is taken. */
    public TimeData(int month, int day, int hour, int minute) {
        // getSysYear runs at construction time, so the year comes from the clock at the moment of
        // the call. Seconds end up 0 through the five-argument constructor.
        this(getSysYear(), month, day, hour, minute);
    }

    public TimeData(int year, int month, int day, int hour, int minute) {
        this(year, month, day, hour, minute, 0);
    }

    public TimeData(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public static int getSysYear() {
        // Calendar.getInstance uses the default time zone and locale, so the year follows the
        // system clock.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public void setCurrentTime() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, and the +1 keeps month in the 1 to 12 form that the format
        // methods print; March gives 2 + 1 = 3.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
    }

    /** yyyy-MM-dd */
    public String getDateForDb() {
        // Locale.US keeps the digits ASCII whatever the default locale is. %04d pads year 987 to
        // 0987, and a value wider than its pattern, such as month 123, is printed in full rather
        // than cut.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** yyyy-MM-dd HH:mm */
    public String getDateAndClockForDb() {
        return getDateForDb() + String.format(Locale.US, " %02d:%02d", hour, minute);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String getDateAndClockForSleepSecond() {
        return getDateAndClockForDb() + String.format(Locale.US, ":%02d", second);
    }

    /** Minutes since midnight. */
    public int getHMValue() {
        // For 13:45 this gives 13*60 + 45 = 825. The date fields play no part.
        return hour * 60 + minute;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public String toString() {
        // Returns the yyyy-MM-dd HH:mm:ss form, so the toString of every class holding a TimeData
        // embeds that string.
        return getDateAndClockForSleepSecond();
    }
}
