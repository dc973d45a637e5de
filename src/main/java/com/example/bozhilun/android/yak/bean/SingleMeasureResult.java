package com.example.bozhilun.android.yak.bean;

/**
 * Outcome of a single measurement on a YAK watch: the watch's status byte and the measured value.
 */
public class SingleMeasureResult {
    private int status;
    private int result;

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
}
