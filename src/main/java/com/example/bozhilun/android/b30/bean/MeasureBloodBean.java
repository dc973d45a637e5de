/*
 * Holds one blood pressure measurement taken on a watch, with its date, time and the watch's MAC
 * string. As a LitePal entity, each field maps to a table column and the inherited save and query
 * calls store and load the record. Callers fill it through the setters before saving it.
 */
package com.example.bozhilun.android.b30.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 测量血压实体类
 */

public class MeasureBloodBean extends LitePalSupport {

    private String measureDate;  //测量日期
    private String measureTime;  //测量时间
    private String macStr;   //手表的mac
    private boolean isPrivate;
    /**
     * heightBp and lowBp are plain ints, so an unset reading comes back as 0 rather than null.
     */
    private int heightBp;
    private int lowBp;


    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getMacStr() {
        return macStr;
    }

    public void setMacStr(String macStr) {
        this.macStr = macStr;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public int getHeightBp() {
        return heightBp;
    }

    public void setHeightBp(int heightBp) {
        this.heightBp = heightBp;
    }

    public int getLowBp() {
        return lowBp;
    }

    public void setLowBp(int lowBp) {
        this.lowBp = lowBp;
    }

    @Override
    public String toString() {
        // Prints every field, including the watch's MAC string, which then appears in any log line
        // that uses this object.
        return "MeasureBloodBean{" +
                "measureDate='" + measureDate + '\'' +
                ", measureTime='" + measureTime + '\'' +
                ", macStr='" + macStr + '\'' +
                ", isPrivate=" + isPrivate +
                ", heightBp=" + heightBp +
                ", lowBp=" + lowBp +
                '}';
    }
}
