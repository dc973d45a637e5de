/*
 * LitePal stores each field as a column; B31HrvDetailActivity selects rows by bleMac and dateStr
 * and parses hrvDataStr into one HRVOriginData per row.
 */
package com.example.bozhilun.android.b31.model;

import org.litepal.crud.LitePalSupport;

/**
 * One stored HRV record (origin data as JSON) of a watch and day.
 */
public class B31HRVBean extends LitePalSupport {
    private String bleMac;
    private String dateStr;
    /**
     * One record's JSON, parsed into one HRVOriginData.
     */
    private String hrvDataStr;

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

    public String getHrvDataStr() {
        return hrvDataStr;
    }

    public void setHrvDataStr(String hrvDataStr) {
        this.hrvDataStr = hrvDataStr;
    }
}
