/*
 * Plain holder filled by setters; every field reads 0 until it is set, so an unset second value is
 * 0.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * Outcome of a single measurement on a YAK watch: the watch's status byte and the measured value.
 */
public class SingleMeasureResult {
    /**
     * Kept as the int the watch sent, with no check here.
     */
    private int status;
    private int result;
    /** The second value where there is one: the low pressure of a blood-pressure reading. */
    private int result2;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult2() {
        return result2;
    }

    public void setResult2(int result2) {
        this.result2 = result2;
    }
}
