/*
 * A plain mutable holder for five int readings taken from a measurement, with no checks on their
 * values. It extends the empty base bean so it can be passed around as a generic content item.
 * Nothing here limits the ranges, so any int set is returned unchanged.
 */
package com.example.bozhilun.android.l890.bean;

public class MeasureData extends BaseContentDataBean{
    private int mode;

    private int heart;

    private int number;

    private int minute;

    private int second;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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
     * The printed label is A2MeasureData rather than the class name, so search logs for that
     * prefix.
     */
    @Override
    public String toString() {
        return "A2MeasureData{" +
                "mode=" + mode +
                ", heart=" + heart +
                ", number=" + number +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }
}
