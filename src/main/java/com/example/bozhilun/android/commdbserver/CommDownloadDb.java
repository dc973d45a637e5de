/*
 * LitePal entity with one string value per user, device, kind and day, holding what the trend
 * charts plot.
 */
package com.example.bozhilun.android.commdbserver;

import org.litepal.crud.LitePalSupport;

/**
 * One day's value of one kind (steps, sleep minutes, average heart rate, "systolic-diastolic") for the trend charts.
 */
public class CommDownloadDb extends LitePalSupport {
    private String userId;
    private String deviceCode;
    /**
     * Tells which kind of value the row holds, and so how stepNumber is to be read.
     */
    private String commType;
    private String dateStr;
    /**
     * Kept as a string whatever commType is, so a two-part reading fits in the same column as a
     * single count.
     */
    private String stepNumber;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getCommType() {
        return commType;
    }

    public void setCommType(String commType) {
        this.commType = commType;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(String stepNumber) {
        this.stepNumber = stepNumber;
    }
}
