/*
 * Carries a calendar date, a time of day and a 12- or 24-hour ETimeMode for the device clock. The
 * fields are plain ints with no validation, so a value such as month 13 or hour 25 is stored
 * unchanged.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ETimeMode;

public class DeviceTimeSetting {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Starts at MODE_24. The no-arg and six-argument constructors keep that default; among the
     * constructors, only the seven-argument one overrides it.
     */
    private ETimeMode eTimeMode = ETimeMode.MODE_24;

    public DeviceTimeSetting() {
    }

    /**
     * Arguments run from year down to second; all are int, so a swapped pair still compiles.
     */
    public DeviceTimeSetting(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * Passing null here stores null in place of the MODE_24 default.
     */
    public DeviceTimeSetting(int year, int month, int day, int hour, int minute, int second, ETimeMode eTimeMode) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.eTimeMode = eTimeMode;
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

    /**
     * Accessor names keep the lowercase e of the field name: geteTimeMode and seteTimeMode.
     */
    public ETimeMode geteTimeMode() {
        return eTimeMode;
    }

    public void seteTimeMode(ETimeMode eTimeMode) {
        this.eTimeMode = eTimeMode;
    }

    @Override
    public String toString() {
        return "DeviceTimeSetting{" + "year=" + year + ", " + "month=" + month + ", " + "day=" + day + ", " + "hour=" + hour + ", " + "minute=" + minute + ", " + "second=" + second + ", " + "eTimeMode=" + eTimeMode + "}";
    }
}
