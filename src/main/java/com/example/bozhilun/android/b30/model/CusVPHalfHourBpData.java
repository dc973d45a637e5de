/*
 * Serialised with Gson, so the field names are the JSON keys of rows already stored; renaming one
 * would stop those rows from reading back.
 */
package com.example.bozhilun.android.b30.model;

/**
 * Blood pressure of one half hour, as stored under "bp".
 */
public class CusVPHalfHourBpData {
    private String date;
    /**
     * "HH:mm" as ConnBleHelpService.clock formats it, for example hour 9, minute 30 gives 09:30.
     */
    private String time;
    /**
     * saveDaySummary skips any half hour whose highValue is 0 or less, and averages lowValue only
     * for the half hours it keeps.
     */
    private int highValue;
    private int lowValue;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }
}
