/*
 * Holds one blood oxygen measurement taken on a watch, with its date, time and the watch's MAC
 * string. As a LitePal entity, each field maps to a table column and the inherited save and query
 * calls store and load the record.
 */
package com.example.bozhilun.android.b30.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 测量血氧实体类
 */

public class MeasureSpo2Bean extends LitePalSupport {

    private String measureDate;  //测量日期
    private String measureTime;  //测量时间
    private String macStr;   //手表的mac

    /**
     * The reading is kept as a String, not a number. Callers must parse it before doing any
     * arithmetic, and an unset value is null.
     */
    private String spo2Value;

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

    public String getSpo2Value() {
        return spo2Value;
    }

    public void setSpo2Value(String spo2Value) {
        this.spo2Value = spo2Value;
    }

    @Override
    public String toString() {
        return "MeasureSpo2Bean{" +
                "measureDate='" + measureDate + '\'' +
                ", measureTime='" + measureTime + '\'' +
                ", macStr='" + macStr + '\'' +
                ", spo2Value='" + spo2Value + '\'' +
                '}';
    }
}
