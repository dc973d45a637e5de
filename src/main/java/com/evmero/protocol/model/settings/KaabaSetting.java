/*
 * Holds double lon and lat plus a short altitude in a mutable bean.
 */
package com.evmero.protocol.model.settings;

public class KaabaSetting {
    private double lon;
    private double lat;
    /**
     * altitude is a short, unlike the double coordinates, so an int value needs an explicit cast,
     * and anything outside -32768 to 32767 wraps.
     */
    private short altitude;

    /**
     * Leaves both coordinates at 0.0 and altitude at 0.
     */
    public KaabaSetting() {
    }

    public KaabaSetting(double lon, double lat, short altitude) {
        this.lon = lon;
        this.lat = lat;
        this.altitude = altitude;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public short getAltitude() {
        return altitude;
    }

    public void setAltitude(short altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        return "KaabaSetting{" + "lon=" + lon + ", " + "lat=" + lat + ", " + "altitude=" + altitude + "}";
    }
}
