/*
 * Holds one heart rate with a high and a low blood-pressure value as plain ints, set all at once
 * or one by one.
 */
package com.example.bozhilun.android.yak.bean;

public class YakMeasureData {

    /**
     * 心率
     */
    private int heartValue;
    private int heightBpValue;//高压
    private int lowBpValue;//低压

    /**
     * Leaves all three values at 0 until setters run, so a zero reading and a value never set look
     * the same.
     */
    public YakMeasureData() {
    }

    /**
     * Arguments go heart, high, low; all three are ints, so passing high and low swapped compiles
     * and is stored as given.
     */
    public YakMeasureData(int heartValue, int heightBpValue, int lowBpValue) {
        this.heartValue = heartValue;
        this.heightBpValue = heightBpValue;
        this.lowBpValue = lowBpValue;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public int getHeightBpValue() {
        return heightBpValue;
    }

    public void setHeightBpValue(int heightBpValue) {
        this.heightBpValue = heightBpValue;
    }

    public int getLowBpValue() {
        return lowBpValue;
    }

    public void setLowBpValue(int lowBpValue) {
        this.lowBpValue = lowBpValue;
    }

    @Override
    public String toString() {
        return "YakMeasureData{" +
                "heartValue=" + heartValue +
                ", heightBpValue=" + heightBpValue +
                ", lowBpValue=" + lowBpValue +
                '}';
    }
}
