/*
 * Holds a night's summary built in one constructor call. The totals, the waking count and the list
 * of state entries all come from the caller, and nothing checks that the deep, light and stayup
 * minutes add up to either total.
 */
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

/**
 * A night's sleep in minutes, with its state entries.
 */
public class SleepInfo {
    private String sleepDate;
    private int sleepTotalTime;
    private int sleepDeepTime;
    private int sleepLightTime;
    private int sleepStayupTime;
    private int sleepWakingNumber;
    /**
     * Stored by reference, so getSleepData returns the caller's own list, or null if null was
     * passed.
     */
    private List<SleepData> sleepData;
    /**
     * Separate from sleepTotalTime; both are kept exactly as passed, so their order in the
     * constructor call matters.
     */
    private int totalTime;

    public SleepInfo(String sleepDate, int sleepTotalTime, int sleepDeepTime, int sleepLightTime, int sleepStayupTime, int sleepWakingNumber, List<SleepData> sleepData, int totalTime) {
        this.sleepDate = sleepDate;
        this.sleepTotalTime = sleepTotalTime;
        this.sleepDeepTime = sleepDeepTime;
        this.sleepLightTime = sleepLightTime;
        this.sleepStayupTime = sleepStayupTime;
        this.sleepWakingNumber = sleepWakingNumber;
        this.sleepData = sleepData;
        this.totalTime = totalTime;
    }

    public String getSleepDate() {
        return sleepDate;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public int getSleepDeepTime() {
        return sleepDeepTime;
    }

    public int getSleepLightTime() {
        return sleepLightTime;
    }

    public int getSleepStayupTime() {
        return sleepStayupTime;
    }

    public int getSleepWakingNumber() {
        return sleepWakingNumber;
    }

    public List<SleepData> getSleepData() {
        return sleepData;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
