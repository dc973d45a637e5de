/*
 * LitePal entity for one day of a watch's heart rate: the maximum, minimum and average, plus a
 * flag recording whether the row has gone to the server. Rows are built either field by field
 * through the setters or all at once through the eight-argument constructor.
 */
package com.example.bozhilun.android.commdbserver;

import org.litepal.crud.LitePalSupport;

/**
 * A day's heart-rate summary of a watch, kept for upload.
 */
public class CommHeartDb extends LitePalSupport {
    private String userid;
    /**
     * Has no getter or setter here; only the full constructor gives it a value.
     */
    private String bleName;
    private String devicecode;
    private String dateStr;
    /**
     * Plain ints, so a row built with the no-argument constructor reads 0 for each rate until it
     * is set.
     */
    private int maxheartrate;
    private int minheartrate;
    private int avgheartrate;
    /**
     * False until set; it marks whether this day still has to be sent.
     */
    private boolean isUpload;

    /**
     * LitePal creates entities reflectively when it loads rows, which needs this no-argument
     * constructor now that another constructor exists.
     */
    public CommHeartDb() {
    }

    public CommHeartDb(String userid, String bleName, String devicecode, String dateStr, int maxheartrate,
                       int minheartrate, int avgheartrate, boolean isUpload) {
        this.userid = userid;
        this.bleName = bleName;
        this.devicecode = devicecode;
        this.dateStr = dateStr;
        this.maxheartrate = maxheartrate;
        this.minheartrate = minheartrate;
        this.avgheartrate = avgheartrate;
        this.isUpload = isUpload;
    }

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

    public int getMaxheartrate() {
        return maxheartrate;
    }

    public void setMaxheartrate(int maxheartrate) {
        this.maxheartrate = maxheartrate;
    }

    public int getMinheartrate() {
        return minheartrate;
    }

    public void setMinheartrate(int minheartrate) {
        this.minheartrate = minheartrate;
    }

    public int getAvgheartrate() {
        return avgheartrate;
    }

    public void setAvgheartrate(int avgheartrate) {
        this.avgheartrate = avgheartrate;
    }

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * Named setUpload, with isUpload as the getter, so the bean pair reads as a property called
     * upload while the field keeps its name isUpload.
     */
    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }
}
