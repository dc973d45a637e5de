/*
 * Pairs one heart-rate reading with an int time value; both are given together to the only
 * constructor and can be replaced later through setters.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * 最新心率Bean
 */
public class YakHeartBean {

    private int timeValue;
    private int heartValue;

    /**
     * There is no no-arg constructor, so every instance needs both values; neither value is
     * range-checked.
     */
    public YakHeartBean(int timeValue, int heartValue) {
        this.timeValue = timeValue;
        this.heartValue = heartValue;
    }

    public int getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    @Override
    public String toString() {
        return "YakHeartBean{" +
                "timeValue=" + timeValue +
                ", heartValue=" + heartValue +
                '}';
    }
}
