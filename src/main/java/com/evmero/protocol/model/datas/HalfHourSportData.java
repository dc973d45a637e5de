/*
 * Holds one half-hour activity record keyed by a date string and a TimeData slot, pairing int step
 * and sport counts with double distance and calorie totals. It can be built whole through the
 * six-argument constructor or started empty and filled through setters, none of which check their
 * input.
 */
package com.evmero.protocol.model.datas;

public class HalfHourSportData {
    private String date;
    private TimeData time;
    private int stepValue;
    private int sportValue;
    /**
     * Distance and calories are doubles while steps and sport are ints, so fractional totals are
     * kept and toString prints them with a decimal point, such as 1.0.
     */
    private double disValue;
    private double calValue;

    public HalfHourSportData() {
    }

    /**
     * Argument order is steps, sport, distance, calories; swapping the two ints or the two doubles
     * compiles without warning.
     */
    public HalfHourSportData(String date, TimeData time, int stepValue, int sportValue, double disValue, double calValue) {
        this.date = date;
        this.time = time;
        this.stepValue = stepValue;
        this.sportValue = sportValue;
        this.disValue = disValue;
        this.calValue = calValue;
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

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public double getCalValue() {
        return calValue;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    @Override
    public String toString() {
        return "HalfHourSportData{" + "date=" + date + ", " + "time=" + time + ", " + "stepValue=" + stepValue + ", " + "sportValue=" + sportValue + ", " + "disValue=" + disValue + ", " + "calValue=" + calValue + "}";
    }
}
