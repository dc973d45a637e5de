/*
 * LitePal entity for one point of a night's sleep per user, device and day, with the start time
 * and sleep type of that point kept as strings.
 */
package com.example.bozhilun.android.commdbserver.detail;

import org.litepal.crud.LitePalSupport;

/**
 * One five-minute point of a night's sleep, as uploaded.
 */
public class CommSleepDetailDb extends LitePalSupport {
    private String userid;
    private String devicecode;
    /**
     * Groups the points of one night; starttime orders them within it.
     */
    private String day;
    private String starttime;
    /**
     * A string that is stored as given; nothing here checks its values.
     */
    private String sleepType;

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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getSleepType() {
        return sleepType;
    }

    public void setSleepType(String sleepType) {
        this.sleepType = sleepType;
    }
}
