/*
 * Holds cycle settings that the constructor sets once and only getters read. The start time stays
 * a string and is not checked against its yyyy-MM-dd form here.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Menstrual cycle settings: period and cycle length (days), start date (yyyy-MM-dd), shown on the watch.
 */
public class PhysiologicalCycleInfo {
    /**
     * The two lengths are not checked against each other, so a period longer than the cycle is
     * kept as given.
     */
    private int menstrualLength;
    private int cycleLength;
    private String startTime;
    private boolean cycleSwitch;

    public PhysiologicalCycleInfo(int menstrualLength, int cycleLength, String startTime, boolean cycleSwitch) {
        this.menstrualLength = menstrualLength;
        this.cycleLength = cycleLength;
        this.startTime = startTime;
        this.cycleSwitch = cycleSwitch;
    }

    public int getMenstrualLength() {
        return menstrualLength;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean getCycleSwitch() {
        return cycleSwitch;
    }
}
