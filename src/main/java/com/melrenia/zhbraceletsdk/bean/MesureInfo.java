/*
 * Holds three values that the constructor sets once and only getters read; it has the same shape
 * as HeartInfo but carries values going to the watch.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Measurement settings sent to the watch: heart rate, systolic and diastolic values.
 */
public class MesureInfo {
    /**
     * No range check is made; each int is kept exactly as passed.
     */
    private int mesureInfoHR;
    private int mesureInfoSBP;
    private int mesureInfoDBP;

    public MesureInfo(int mesureInfoHR, int mesureInfoSBP, int mesureInfoDBP) {
        this.mesureInfoHR = mesureInfoHR;
        this.mesureInfoSBP = mesureInfoSBP;
        this.mesureInfoDBP = mesureInfoDBP;
    }

    public int getMesureInfoHR() {
        return mesureInfoHR;
    }

    public int getMesureInfoSBP() {
        return mesureInfoSBP;
    }

    public int getMesureInfoDBP() {
        return mesureInfoDBP;
    }
}
