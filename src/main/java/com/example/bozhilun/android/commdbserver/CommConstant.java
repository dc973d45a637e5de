/*
 * Names the map keys under which a W30 watch's sleep record keeps its start, end, deep and low
 * totals, awake count, overall total and shown result. Code that writes that map and code that
 * reads it must both use these same strings.
 */
package com.example.bozhilun.android.commdbserver;

/**
 * Keys of the W30 sleep map stored as origin data.
 */
public class CommConstant {

    public static final String W30_SLEEP_START_DATE = "startSleepDate";
    public static final String W30_SLEEP_END_DATE = "endSleepDate";
    public static final String W30_SLEEP_DEEP_COUNT_TIME = "deepSleepTime";
    public static final String W30_SLEEP_LOW_COUNT_TIME = "lowSleepTime";
    public static final String W30_SLEEP_AWAKE_COUNT = "awakeCount";
    public static final String W30_SLEEP_COUNT_ALL_TIME = "allSleepTime";
    public static final String W30_SLEEP_RESULT_SHOW = "sleepResultShow";
}
