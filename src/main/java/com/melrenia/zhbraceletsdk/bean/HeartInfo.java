/*
 * Holds one reading that the constructor sets once; there are only getters, so the three values
 * never change afterwards.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * A one-off measurement: heart rate and the blood pressure derived from it.
 */
public class HeartInfo {
    /**
     * Kept as given, with no range check, as are the two pressure values below, so a reading of
     * zero passes straight through.
     */
    private int heartInfoHR;
    private int heartInfoSBP;
    private int heartInfoDBP;

    public HeartInfo(int heartInfoHR, int heartInfoSBP, int heartInfoDBP) {
        this.heartInfoHR = heartInfoHR;
        this.heartInfoSBP = heartInfoSBP;
        this.heartInfoDBP = heartInfoDBP;
    }

    public int getHeartInfoHR() {
        return heartInfoHR;
    }

    public int getHeartInfoSBP() {
        return heartInfoSBP;
    }

    public int getHeartInfoDBP() {
        return heartInfoDBP;
    }
}
