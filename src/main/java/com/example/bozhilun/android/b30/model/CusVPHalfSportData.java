/*
 * Serialised with Gson, so the field names are the JSON keys of rows already stored for the day.
 */
package com.example.bozhilun.android.b30.model;

/**
 * Steps of one half hour, as stored under "sport".
 */
public class CusVPHalfSportData {
    private String date;
    private String time;
    /**
     * saveHalfHour adds these up over a past day's half hours to get that day's step total.
     */
    private int stepValue;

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

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }
}
