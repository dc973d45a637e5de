/*
 * Holds an offline record that the constructor sets once; the time is a string kept as given, with
 * no format check here.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * A blood pressure measured while offline.
 */
public class OffBpInfo {
    private String offBpInfoTime;
    private int offBpInfoHR;
    /**
     * The doubled "o" belongs to the name, so callers must write getOffBpInfooSBP and
     * getOffBpInfooDBP exactly.
     */
    private int offBpInfooSBP;
    private int offBpInfooDBP;

    public OffBpInfo(String offBpInfoTime, int offBpInfoHR, int offBpInfooSBP, int offBpInfooDBP) {
        this.offBpInfoTime = offBpInfoTime;
        this.offBpInfoHR = offBpInfoHR;
        this.offBpInfooSBP = offBpInfooSBP;
        this.offBpInfooDBP = offBpInfooDBP;
    }

    public String getOffBpInfoTime() {
        return offBpInfoTime;
    }

    public int getOffBpInfoHR() {
        return offBpInfoHR;
    }


    public int getOffBpInfooSBP() {
        return offBpInfooSBP;
    }

    public int getOffBpInfooDBP() {
        return offBpInfooDBP;
    }
}
