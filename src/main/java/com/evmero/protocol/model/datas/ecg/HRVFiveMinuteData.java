/*
 * Holds an int hrvType and three int arrays: validRegions, rr50 and hrv5. No rule ties the arrays'
 * lengths to each other or to hrvType.
 */
package com.evmero.protocol.model.datas.ecg;

public class HRVFiveMinuteData {
    private int hrvType;
    /**
     * Arrays are stored and returned by reference. Writing into an array after passing it in, or
     * into one returned by a getter, changes this object.
     */
    private int[] validRegions;
    private int[] rr50;
    private int[] hrv5;

    public HRVFiveMinuteData() {
    }

    public HRVFiveMinuteData(int hrvType, int[] validRegions, int[] rr50, int[] hrv5) {
        this.hrvType = hrvType;
        this.validRegions = validRegions;
        this.rr50 = rr50;
        this.hrv5 = hrv5;
    }

    public int getHrvType() {
        return hrvType;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }

    public int[] getValidRegions() {
        return validRegions;
    }

    public void setValidRegions(int[] validRegions) {
        this.validRegions = validRegions;
    }

    public int[] getRr50() {
        return rr50;
    }

    public void setRr50(int[] rr50) {
        this.rr50 = rr50;
    }

    public int[] getHrv5() {
        return hrv5;
    }

    public void setHrv5(int[] hrv5) {
        this.hrv5 = hrv5;
    }

    @Override
    public String toString() {
        // Arrays.toString prints contents such as [1, 2, 3], or null for an unset array, rather
        // than the array's identity hash.
        return "HRVFiveMinuteData{" + "hrvType=" + hrvType + ", " + "validRegions=" + java.util.Arrays.toString(validRegions) + ", " + "rr50=" + java.util.Arrays.toString(rr50) + ", " + "hrv5=" + java.util.Arrays.toString(hrv5) + "}";
    }
}
