/*
 * A LitePal row that B30HalfHourDao looks up by its address, date and type together, keeping one
 * row for each such combination.
 */
package com.example.bozhilun.android.b30.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One day's origin data (JSON) of one kind from one watch; upload is 1 once sent to the server.
 */
public class B30HalfHourDB extends LitePalSupport {
    private String address;
    private String date;
    private String type;
    /**
     * JSON text whose form depends on type, for example a list of half-hour records or a
     * serialised night.
     */
    private String originData;
    /**
     * Starts at 0 as an int field; findNotUpDataByDay selects only rows where it is still 0.
     */
    private int upload;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }
}
