/*
 * Carries one sport's figures. AmapSportActivity fills them as fixes and ticks arrive and inserts
 * the row at Stop, and AmapHistorySportActivity reads it back by id or as the latest startTime of
 * a type. Distance, kcal and max speed are stored derived values, so the history shows them
 * without recomputing anything from the points.
 */
package com.example.bozhilun.android.bzlmaps.mapdb;

/**
 * Row of the greenDAO table "SPORT_MAPS" (DaoSession): one GPS sport kept by AmapSportActivity, its
 * points in LatLonBean.
 */
public class SportMaps {
    /**
     * Null while the sport runs. The insert sets it, and it then becomes each point's sportId.
     */
    private Long id;
    /** 0 running, 1 cycling. */
    private int type;
    /** Start, in milliseconds since 1970. */
    private long startTime;
    /**
     * Elapsed whole seconds, taken from the activity's tick rather than from startTime.
     */
    private int seconds;
    /** In km. */
    private double distance;
    /**
     * Body weight in kg × distance in km × the factor for the type, recalculated on each fix.
     */
    private double kcal;
    /** Highest speed of the fixes, in km/h. */
    private double maxSpeed;

    public SportMaps() {
    }

    public SportMaps(Long id, int type, long startTime, int seconds, double distance, double kcal, double maxSpeed) {
        this.id = id;
        this.type = type;
        this.startTime = startTime;
        this.seconds = seconds;
        this.distance = distance;
        this.kcal = kcal;
        this.maxSpeed = maxSpeed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
}
