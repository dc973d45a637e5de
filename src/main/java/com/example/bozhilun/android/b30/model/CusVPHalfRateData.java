/*
 * Serialised with Gson, so the field names are the JSON keys of rows already stored for the day.
 */
package com.example.bozhilun.android.b30.model;

/**
 * Heart rate of one half hour, as stored under "rate".
 */
public class CusVPHalfRateData {
    private String date;
    private String time;
    /**
     * saveDaySummary ignores values of 0 or less when it works out the day's maximum, minimum and
     * average.
     */
    private int rateValue;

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

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }
}
