/*
 * Holds a day of continuous heart rate. The constructor takes every statistic ready-made together
 * with the raw samples, and no value here is computed from or checked against the list. The date
 * is a string in whatever form the caller gives.
 */
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

/**
 * A day's continuous heart rate: sleep (first 96 samples) and whole-day max/min/average, the latest value and the samples.
 */
public class WoHeartInfo {
    private String woHeartDate;
    /**
     * The sleep max, min and average come from the caller; this class does not derive them from
     * any samples.
     */
    private int woHeartSleepMax;
    private int woHeartSleepMin;
    private int woHeartSleepAvg;
    private int woHeartDayMax;
    private int woHeartDayMin;
    private int woHeartDayAvg;
    /**
     * Kept as its own value; it is not read from the end of woHeartData.
     */
    private int woHeartRecent;
    /**
     * Stored by reference, so getWoHeartData returns the very list passed in, and its length is
     * not checked.
     */
    private List<Integer> woHeartData;

    public WoHeartInfo(String woHeartDate, int woHeartSleepMax, int woHeartSleepMin, int woHeartSleepAvg, int woHeartDayMax, int woHeartDayMin, int woHeartDayAvg, int woHeartRecent, List<Integer> woHeartData) {
        this.woHeartDate = woHeartDate;
        this.woHeartSleepMax = woHeartSleepMax;
        this.woHeartSleepMin = woHeartSleepMin;
        this.woHeartSleepAvg = woHeartSleepAvg;
        this.woHeartDayMax = woHeartDayMax;
        this.woHeartDayMin = woHeartDayMin;
        this.woHeartDayAvg = woHeartDayAvg;
        this.woHeartRecent = woHeartRecent;
        this.woHeartData = woHeartData;
    }

    public String getWoHeartDate() {
        return woHeartDate;
    }

    public int getWoHeartSleepMax() {
        return woHeartSleepMax;
    }

    public int getWoHeartSleepMin() {
        return woHeartSleepMin;
    }

    public int getWoHeartSleepAvg() {
        return woHeartSleepAvg;
    }

    public int getWoHeartDayMax() {
        return woHeartDayMax;
    }

    public int getWoHeartDayMin() {
        return woHeartDayMin;
    }

    public int getWoHeartDayAvg() {
        return woHeartDayAvg;
    }

    public int getWoHeartRecent() {
        return woHeartRecent;
    }

    public List<Integer> getWoHeartData() {
        return woHeartData;
    }
}
