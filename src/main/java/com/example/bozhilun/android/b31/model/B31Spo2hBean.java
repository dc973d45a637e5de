/*
 * LitePal stores each field as a column, so the rows of one watch and day can be selected by
 * bleMac and dateStr, while spo2hOriginData keeps each record's origin data as JSON text.
 */
package com.example.bozhilun.android.b31.model;

import org.litepal.crud.LitePalSupport;

/**
 * One stored SpO2 record (origin data as JSON) of a watch and day.
 */
public class B31Spo2hBean extends LitePalSupport {
    private String bleMac;
    private String dateStr;
    private String spo2hOriginData;

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getSpo2hOriginData() {
        return spo2hOriginData;
    }

    public void setSpo2hOriginData(String spo2hOriginData) {
        this.spo2hOriginData = spo2hOriginData;
    }
}
