/*
 * Holds double lonv and latv, a short timeZone, a long timestamp and a short altitude in a mutable
 * bean.
 */
package com.evmero.protocol.model.settings;

public class GpsLatLongSetting {
    /**
     * lonv is declared and passed before latv; the constructor order is lonv, latv, timeZone,
     * timestamp, altitude.
     */
    private double lonv;
    private double latv;
    /**
     * timeZone and altitude are shorts, so an int value needs an explicit cast, and anything
     * outside -32768 to 32767 wraps.
     */
    private short timeZone;
    private long timestamp;
    private short altitude;

    public GpsLatLongSetting() {
    }

    public GpsLatLongSetting(double lonv, double latv, short timeZone, long timestamp, short altitude) {
        this.lonv = lonv;
        this.latv = latv;
        this.timeZone = timeZone;
        this.timestamp = timestamp;
        this.altitude = altitude;
    }

    public double getLonv() {
        return lonv;
    }

    public void setLonv(double lonv) {
        this.lonv = lonv;
    }

    public double getLatv() {
        return latv;
    }

    public void setLatv(double latv) {
        this.latv = latv;
    }

    public short getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(short timeZone) {
        this.timeZone = timeZone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public short getAltitude() {
        return altitude;
    }

    public void setAltitude(short altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        // A default instance prints 0.0 for both doubles and 0 for the rest.
        return "GpsLatLongSetting{" + "lonv=" + lonv + ", " + "latv=" + latv + ", " + "timeZone=" + timeZone + ", " + "timestamp=" + timestamp + ", " + "altitude=" + altitude + "}";
    }
}
