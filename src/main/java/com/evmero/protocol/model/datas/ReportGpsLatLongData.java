/*
 * Holds an on/off flag with a position given as double longitude and latitude and int altitude. It
 * can be built whole or filled through setters, and none of them range-check their values.
 */
package com.evmero.protocol.model.datas;

public class ReportGpsLatLongData {
    private boolean isOpen;
    private double longitude;
    private double latitude;
    /**
     * Altitude is a whole number, unlike the two coordinates.
     */
    private int altitude;

    public ReportGpsLatLongData() {
    }

    /**
     * Takes longitude before latitude; both are doubles, so swapping them compiles and stores the
     * wrong point with no error.
     */
    public ReportGpsLatLongData(boolean isOpen, double longitude, double latitude, int altitude) {
        this.isOpen = isOpen;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        return "ReportGpsLatLongData{" + "isOpen=" + isOpen + ", " + "longitude=" + longitude + ", " + "latitude=" + latitude + ", " + "altitude=" + altitude + "}";
    }
}
