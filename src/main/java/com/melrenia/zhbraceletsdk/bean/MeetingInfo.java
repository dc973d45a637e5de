/*
 * Mutable meeting reminder filled through setters; each getter returns its field unchanged, and no
 * value is checked.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Meeting reminder: date (two-digit year), time and on/off.
 */
public class MeetingInfo {
    /**
     * Holds only the short year, for example 25; nothing here adds the century or checks the
     * range.
     */
    private int meetingYear;
    private int meetingMonth;
    private int meetingDay;
    private int meetingHour;
    private int meetingMin;
    /**
     * Starts false, unlike the fixed-true flags of SitInfo and MedicalInfo, so a meeting stays off
     * until setMeetingEnable(true) is called.
     */
    private boolean meetingEnable;

    public int getMeetingYear() {
        return meetingYear;
    }

    public void setMeetingYear(int meetingYear) {
        this.meetingYear = meetingYear;
    }

    public int getMeetingMonth() {
        return meetingMonth;
    }

    public void setMeetingMonth(int meetingMonth) {
        this.meetingMonth = meetingMonth;
    }

    public int getMeetingDay() {
        return meetingDay;
    }

    public void setMeetingDay(int meetingDay) {
        this.meetingDay = meetingDay;
    }

    public int getMeetingHour() {
        return meetingHour;
    }

    public void setMeetingHour(int meetingHour) {
        this.meetingHour = meetingHour;
    }

    public int getMeetingMin() {
        return meetingMin;
    }

    public void setMeetingMin(int meetingMin) {
        this.meetingMin = meetingMin;
    }

    public boolean getMeetingEnable() {
        return meetingEnable;
    }

    public void setMeetingEnable(boolean meetingEnable) {
        this.meetingEnable = meetingEnable;
    }
}
