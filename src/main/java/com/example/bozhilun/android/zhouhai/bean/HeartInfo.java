/*
 * Keeps three ints from the constructor: heart rate, systolic and diastolic pressure; nothing in
 * the class changes them afterwards.
 */
package com.example.bozhilun.android.zhouhai.bean;

/**
 * One measured heart rate with the systolic and diastolic pressure worked out from it.
 */
public class HeartInfo {
    private int heartRate;
    private int systolic;
    private int diastolic;

    public HeartInfo(int heartRate, int systolic, int diastolic) {
        this.heartRate = heartRate;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }
}
