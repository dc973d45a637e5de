/*
 * Holds a watch-face layout as five byte codes (date, time, lunar, battery, screen orientation)
 * and converts between that form and text. praseTimeFormat reads the keyword constants declared at
 * the top out of a free-form string, case-insensitively, and overwrites the codes on this same
 * object. timeFormatToString renders the codes back into a label: an optional "VERTICAL" line,
 * then labels such as "TIME+DATE", then the 12- or 24-hour marker on the next line. The two
 * methods share nothing but the five fields.
 */
package com.sdk.bluetooth.bean;

import java.io.Serializable;

public class DeviceTimeFormat implements Serializable {
    public final static int DeviceTimeFormat_LENGTH = 5;

    public final static String DeviceTimeFormat_DATE = "DATE";

    public final static String DeviceTimeFormat_TIME = "TIME";

    public final static String DeviceTimeFormat_LUNAR = "LUNAR";

    public final static String DeviceTimeFormat_BATTERY = "BATTERY";

    public final static String DeviceTimeFormat_TIME_24H = "24-H";

    public final static String DeviceTimeFormat_TIME_12H = "12-H";

    public final static String DeviceTimeFormat_HEART_RATE = "HEART RATE";
    public final static String DeviceTimeFormat_VERTICAL = "VERTICAL";
    public final static String DeviceTimeFormat_ADD = "+";
    public final static String DeviceTimeFormat_ENTER = "\n";
    /**
     * The parser stores 5 when DATE is present, else 0; rendering only tests for nonzero.
     */
    private byte dateFormat;
    /**
     * 0 means no time, 1 means 24-hour and 2 means 12-hour; the same codes drive the marker
     * written by timeFormatToString.
     */
    private byte timeFormat;
    private byte lunarFormat;
    private byte batteryFormat;
    /**
     * 1 means vertical; the parser writes only 0 or 1.
     */
    private byte screenFormat;

    public byte getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(byte dateFormat) {
        this.dateFormat = dateFormat;
    }

    public byte getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(byte timeFormat) {
        this.timeFormat = timeFormat;
    }

    public byte getLunarFormat() {
        return lunarFormat;
    }

    public void setLunarFormat(byte lunarFormat) {
        this.lunarFormat = lunarFormat;
    }

    public byte getBatteryFormat() {
        return batteryFormat;
    }

    public void setBatteryFormat(byte batteryFormat) {
        this.batteryFormat = batteryFormat;
    }

    public byte getScreenFormat() {
        return screenFormat;
    }

    public void setScreenFormat(byte screenFormat) {
        this.screenFormat = screenFormat;
    }

    /**
     * Mutates and returns this rather than a new object, so the result and the receiver are the
     * same instance; a null argument throws NullPointerException at toUpperCase. Example: "date
     * 24-h battery" becomes "DATE 24-H BATTERY", giving date 5, time 1, battery 1, lunar 0 and
     * screen 0.
     */
    public DeviceTimeFormat praseTimeFormat(String strTimeFormat) {
        DeviceTimeFormat timeFormat = this;

        String tempStr = strTimeFormat.toUpperCase();
        boolean isDate = tempStr.contains(DeviceTimeFormat_DATE);
        int date = isDate ? 5 : 0;

        boolean isTime24 = tempStr.contains(DeviceTimeFormat_TIME_24H);
        boolean isTime12 = tempStr.contains(DeviceTimeFormat_TIME_12H);
        int time = 0;
        // When both "24-H" and "12-H" appear, the 24-hour code wins because it is tested first.
        if (isTime24) {
            time = 1;
        } else if (isTime12) {
            time = 2;
        }

        boolean isBattery = tempStr.contains(DeviceTimeFormat_BATTERY);
        int battery = isBattery ? 1 : 0;

        boolean isLunar = tempStr.contains(DeviceTimeFormat_LUNAR);
        int lunar = isLunar ? 1 : 0;

        boolean isVertical = tempStr.contains(DeviceTimeFormat_VERTICAL);
        int vertical = isVertical ? 1 : 0;

        boolean isHeartRate = tempStr.contains(DeviceTimeFormat_HEART_RATE);
        if (isHeartRate) {
            isDate = tempStr.contains(DeviceTimeFormat_DATE);
        }

        // Every code is written even when its keyword is absent, so earlier values are reset to 0
        // rather than kept.
        timeFormat.setDateFormat((byte) date);
        timeFormat.setTimeFormat((byte) time);
        timeFormat.setBatteryFormat((byte) battery);
        timeFormat.setLunarFormat((byte) lunar);
        timeFormat.setScreenFormat((byte) vertical);
        return timeFormat;
    }

    /**
     * Battery and lunar labels appear only for the exact value 1 and the vertical line only for
     * screen 1, while time and date appear for any nonzero code. Example: screen 1, time 1, date
     * 5, battery 1, lunar 0 yields "VERTICAL\nTIME+DATE+BATTERY\n24-H".
     */
    public String timeFormatToString() {
        StringBuffer sb = new StringBuffer();

        if (screenFormat == 1) {
            sb.append(DeviceTimeFormat_VERTICAL + DeviceTimeFormat_ENTER);
        }

        if (timeFormat != 0) {
            sb.append(DeviceTimeFormat_TIME + DeviceTimeFormat_ADD);
        }

        if (dateFormat != 0) {
            sb.append(DeviceTimeFormat_DATE + DeviceTimeFormat_ADD);
        }
        if (batteryFormat == 1) {
            sb.append(DeviceTimeFormat_BATTERY + DeviceTimeFormat_ADD);
        }
        if (lunarFormat == 1) {
            sb.append(DeviceTimeFormat_LUNAR + DeviceTimeFormat_ADD);
        }

        // Snapshot taken before trimming, so the later ENTER check sees the string as it stood
        // here.
        String addStr = sb.toString();
        // Drops the "+" left after the last label.
        if (addStr.endsWith(DeviceTimeFormat_ADD)) {
            String string = sb.toString();
            int length = string.length();
            sb.delete(length - 1, length);
        }

        // The separator is added even when no label was written, so with all codes 0 the result is
        // just "\n".
        sb.append(DeviceTimeFormat_ENTER);

        if (timeFormat == 1) {
            sb.append(DeviceTimeFormat_TIME_24H);
        } else if (timeFormat == 2) {
            sb.append(DeviceTimeFormat_TIME_12H);
        }

        // True only when the vertical line was followed by no label; the separator appended above
        // is then removed, so a vertical-only layout returns "VERTICAL\n" instead of ending in two
        // newlines.
        if (addStr.endsWith(DeviceTimeFormat_ENTER)) {
            String string = sb.toString();
            int length = string.length();
            sb.delete(length - 1, length);
        }
        return sb.toString();
    }
}
