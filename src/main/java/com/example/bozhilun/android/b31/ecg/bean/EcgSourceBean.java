/*
 * LitePal persists each field as a column of the stored record; EcgResultActivity parses
 * ecgDetectResult into an EcgDetectResultBean and ecgData into an int array, and uses frequency to
 * time playback.
 */
package com.example.bozhilun.android.b31.ecg.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One stored ECG measurement of a watch and day, with its detect result as JSON, the samples the
 * watch sent while measuring (a JSON array) and their frequency in Hz.
 */
public class EcgSourceBean extends LitePalSupport {
    private String bleMac;
    private String detectDate;
    private String ecgDetectResult;
    /**
     * Must parse as a JSON int array such as [12,15,9]; null leaves the result screen with no
     * samples.
     */
    private String ecgData;
    /**
     * Samples per second; 0 turns off playback on the result screen.
     */
    private int frequency;

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    public String getEcgDetectResult() {
        return ecgDetectResult;
    }

    public void setEcgDetectResult(String ecgDetectResult) {
        this.ecgDetectResult = ecgDetectResult;
    }

    public String getEcgData() {
        return ecgData;
    }

    public void setEcgData(String ecgData) {
        this.ecgData = ecgData;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
