/*
 * Plain data holder for one heart-rate reading: an optional key, the rec text, a date-time text,
 * the beats value, the device code and the user ID. It has a no-argument constructor and one that
 * sets every field in declaration order.
 */
package com.example.bozhilun.android.h9.db;

/**
 * One heart-rate value of an H9 watch, a row of the greenDAO table "H9_HEART_DBMODEL".
 */
public class H9HeartDBModel {
    /**
     * Boxed so it can be null for a row that has no key yet.
     */
    private Long id;
    private String rec;
    private String dateTime;
    /**
     * A primitive, so an unset value reads as 0 and never as null.
     */
    private int heartValue;
    private String devicesCode;
    private String userId;

    public H9HeartDBModel() {
    }

    public H9HeartDBModel(Long id, String rec, String dateTime, int heartValue, String devicesCode, String userId) {
        this.id = id;
        this.rec = rec;
        this.dateTime = dateTime;
        this.heartValue = heartValue;
        this.devicesCode = devicesCode;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public String getDevicesCode() {
        return devicesCode;
    }

    public void setDevicesCode(String devicesCode) {
        this.devicesCode = devicesCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
