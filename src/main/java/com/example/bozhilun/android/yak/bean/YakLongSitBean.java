/*
 * Immutable value: every field is final and set once by the constructor. The constructor checks
 * nothing, so the times and interval are kept exactly as passed.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * The sedentary reminder of a YAK watch: on/off, the start and end time, the all-week flag and the
 * interval in minutes.
 */
public class YakLongSitBean {
    private final boolean open;
    /**
     * Start and end are separate hour and minute pairs; nothing here requires the end to come
     * after the start.
     */
    private final int startHour;
    private final int startMinute;
    private final int endHour;
    private final int endMinute;
    /**
     * One flag for the whole week rather than a choice per day.
     */
    private final boolean allWeek;
    private final int interval;

    public YakLongSitBean(boolean open, int startHour, int startMinute, int endHour, int endMinute,
                          boolean allWeek, int interval) {
        this.open = open;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.allWeek = allWeek;
        this.interval = interval;
    }

    public boolean isOpen() {
        return open;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public boolean isAllWeek() {
        return allWeek;
    }

    public int getInterval() {
        return interval;
    }
}
