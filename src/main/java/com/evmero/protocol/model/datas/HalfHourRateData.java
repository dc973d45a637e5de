/*
 * Holds one half-hour heart-rate reading as a date string, a TimeData slot and an int rate. It can
 * be built whole or started empty and filled through the setters.
 */
package com.evmero.protocol.model.datas;

public class HalfHourRateData {
    private String date;
    private TimeData time;
    private int rateValue;

    public HalfHourRateData() {
    }

    /**
     * Stores the references as given with no check, so a null date or time shows up only later,
     * printed as "null" by toString.
     */
    public HalfHourRateData(String date, TimeData time, int rateValue) {
        this.date = date;
        this.time = time;
        this.rateValue = rateValue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeData getTime() {
        return time;
    }

    public void setTime(TimeData time) {
        this.time = time;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    @Override
    public String toString() {
        return "HalfHourRateData{" + "date=" + date + ", " + "time=" + time + ", " + "rateValue=" + rateValue + "}";
    }
}
