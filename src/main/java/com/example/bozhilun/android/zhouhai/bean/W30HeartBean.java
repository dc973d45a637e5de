/*
 * Pairs a time string with an int value, both fixed by the constructor.
 */
package com.example.bozhilun.android.zhouhai.bean;

/**
 * One half-hour heart-rate slot of the day: its start time (HH:mm) and its average.
 */
public class W30HeartBean {
    private String time;
    private int value;

    public W30HeartBean(String time, int value) {
        this.time = time;
        this.value = value;
    }
}
