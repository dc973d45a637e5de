/*
 * LitePal entity for one day of a watch's sleep, keyed by user, device and date string. It holds
 * the night's total length, its deep, shallow and awake parts as ints, the times of falling asleep
 * and waking as strings, and a wake count. An upload flag records whether the row has been sent.
 * It has only the implicit no-argument constructor, so callers fill every field through the
 * setters.
 */
package com.example.bozhilun.android.commdbserver;

import org.litepal.crud.LitePalSupport;

/**
 * A day's sleep summary of a watch, kept for upload.
 */
public class CommSleepDb extends LitePalSupport {
    private String userid;
    private String bleName;
    private String devicecode;
    private String dateStr;
    /**
     * The total and its three parts are stored separately, so nothing here checks that deepsleep,
     * shallowsleep and soberlen add up to sleeplen.
     */
    private int sleeplen;
    private int deepsleep;
    private int shallowsleep;
    private int soberlen;
    /**
     * Stored as strings with no parsing here, so their format is whatever the caller writes.
     */
    private String sleeptime;
    private String waketime;
    private int wakecount;
    /**
     * A primitive flag that defaults to false, so a newly built row counts as not yet sent.
     */
    private boolean isUpload;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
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

    public int getSleeplen() {
        return sleeplen;
    }

    public void setSleeplen(int sleeplen) {
        this.sleeplen = sleeplen;
    }

    public int getDeepsleep() {
        return deepsleep;
    }

    public void setDeepsleep(int deepsleep) {
        this.deepsleep = deepsleep;
    }

    public int getShallowsleep() {
        return shallowsleep;
    }

    public void setShallowsleep(int shallowsleep) {
        this.shallowsleep = shallowsleep;
    }

    public int getSoberlen() {
        return soberlen;
    }

    public void setSoberlen(int soberlen) {
        this.soberlen = soberlen;
    }

    public String getSleeptime() {
        return sleeptime;
    }

    public void setSleeptime(String sleeptime) {
        this.sleeptime = sleeptime;
    }

    public String getWaketime() {
        return waketime;
    }

    public void setWaketime(String waketime) {
        this.waketime = waketime;
    }

    public int getWakecount() {
        return wakecount;
    }

    public void setWakecount(int wakecount) {
        this.wakecount = wakecount;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }
}
