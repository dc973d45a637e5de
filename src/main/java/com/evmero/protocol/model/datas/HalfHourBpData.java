/*
 * Mutable bean pairing a date String and a TimeData with two int values. It can be filled through
 * setters or all at once through the four-argument constructor, and toString prints the four
 * fields.
 */
package com.evmero.protocol.model.datas;

public class HalfHourBpData {
    private String date;
    private TimeData time;
    private int highValue;
    private int lowValue;

    public HalfHourBpData() {
    }

    /**
     * Assigns the arguments in order without checks. highValue and lowValue are both ints, so
     * passing them in swapped order still compiles, and nothing here requires one to exceed the
     * other.
     */
    public HalfHourBpData(String date, TimeData time, int highValue, int lowValue) {
        this.date = date;
        this.time = time;
        this.highValue = highValue;
        this.lowValue = lowValue;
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

    @Override
    public String toString() {
        return "HalfHourBpData{" + "date=" + date + ", " + "time=" + time + ", " + "highValue=" + highValue + ", " + "lowValue=" + lowValue + "}";
    }
}
