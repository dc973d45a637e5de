/*
 * Holds one blood pressure reading as three ints: a time value, heightBp and lowBp. No constructor
 * without arguments exists, so every instance starts with all three values given.
 */
package com.example.bozhilun.android.yak.bean;

public class YakBloodBean {

    private int timeValue;
    private int heightBp;
    private int lowBp;

    public YakBloodBean(int timeValue, int heightBp, int lowBp) {
        this.timeValue = timeValue;
        this.heightBp = heightBp;
        this.lowBp = lowBp;
    }

    public int getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }

    public int getHeightBp() {
        return heightBp;
    }

    public void setHeightBp(int heightBp) {
        this.heightBp = heightBp;
    }

    public int getLowBp() {
        return lowBp;
    }

    public void setLowBp(int lowBp) {
        this.lowBp = lowBp;
    }

    @Override
    public String toString() {
        return "YakBloodBean{" +
                "timeValue=" + timeValue +
                ", heightBp=" + heightBp +
                ", lowBp=" + lowBp +
                '}';
    }
}
