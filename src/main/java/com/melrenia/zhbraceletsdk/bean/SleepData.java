/*
 * Holds a pair that the constructor sets once; the state code stays a string and the time is not
 * parsed here.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * One sleep state entry: the state code and its start time (HH:mm).
 */
public class SleepData {
    private String sleepType;
    private String startTime;

    public SleepData(String sleepType, String startTime) {
        this.sleepType = sleepType;
        this.startTime = startTime;
    }


    /**
     * Returns sleepType, despite the underscore in the method name.
     */
    public String getSleep_type() {
        return sleepType;
    }

    public String getStartTime() {
        return startTime;
    }
}
