/*
 * Holds the watch's daily totals of steps, distance and calories as final ints set by the
 * constructor. No conversion is done, so the units are whatever the caller passes in.
 */
package com.example.bozhilun.android.l890.bean;

/**
 * The day's totals on the watch: steps, distance and calories.
 */
public class TotalSportDataBean {
    private final int totalStepCount;
    private final int totalDistance;
    private final int totalCalorie;

    public TotalSportDataBean(int totalStepCount, int totalDistance, int totalCalorie) {
        this.totalStepCount = totalStepCount;
        this.totalDistance = totalDistance;
        this.totalCalorie = totalCalorie;
    }

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }
}
