/*
 * Holds one track point, latitude and longitude in degrees, tied to its sport by sportId.
 * AmapSportActivity inserts the points after their sport so that sportId holds the sport's
 * assigned id. AmapHistorySportActivity reads them back by sportId, sorted by id.
 */
package com.example.bozhilun.android.bzlmaps.mapdb;

/**
 * Row of the greenDAO table "LAT_LON_BEAN" (DaoSession): one point of a kept sport's track, in the
 * order of its id.
 */
public class LatLonBean {
    /**
     * Null until the insert, which lets the database assign the id. The assigned ids then give the
     * track order.
     */
    private Long id;
    /** The SportMaps row the point belongs to. */
    private long sportId;
    private double latitude;
    private double longitude;

    public LatLonBean() {
    }

    public LatLonBean(Long id, long sportId, double latitude, double longitude) {
        this.id = id;
        this.sportId = sportId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSportId() {
        return sportId;
    }

    public void setSportId(long sportId) {
        this.sportId = sportId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
