/*
 * A LitePal row with one summary per watch (devicecode) and day (dateStr). CommDBManager's
 * saveCommBloodData deletes the day's row before saving a new one, and findCommBloodForUpload
 * reads rows by the same pair.
 */
package com.example.bozhilun.android.commdbserver;

import org.litepal.crud.LitePalSupport;

/**
 * A day's blood-pressure summary of a watch, kept for upload.
 */
public class CommBloodDb extends LitePalSupport {
    private String userid;
    private String devicecode;
    private String dateStr;
    /**
     * The trend row stores this pair as "systolic-diastolic"; 130 and 85 become "130-85".
     */
    private int avgsystolic;
    private int avgdiastolic;
    /**
     * Starts false, so every newly saved row counts as not uploaded until setUpload changes it.
     */
    private boolean isUpload;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getAvgsystolic() {
        return avgsystolic;
    }

    public void setAvgsystolic(int avgsystolic) {
        this.avgsystolic = avgsystolic;
    }

    public int getAvgdiastolic() {
        return avgdiastolic;
    }

    public void setAvgdiastolic(int avgdiastolic) {
        this.avgdiastolic = avgdiastolic;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }
}
