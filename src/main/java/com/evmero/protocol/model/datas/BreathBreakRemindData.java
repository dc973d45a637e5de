/*
 * Holds a breath-break reminder setting: an ESBBRStatus, start and end times as separate hour and
 * minute ints, default and current remind times, a minimum oxygen value and an int open status.
 * Every field has a plain getter and setter with no checks, and each starts at zero or null. The
 * status accessors are named getESBBRStatus and setESBBRStatus rather than after the field.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ESBBRStatus;

public class BreathBreakRemindData {
    private ESBBRStatus status;
    /**
     * Start and end are stored as separate hour and minute parts. Nothing here compares them, so
     * an end earlier than the start is kept as given.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int remindTimeDefault;
    private int remindTime;
    private int minOxygen;
    /**
     * This is an int, not a boolean, so callers must compare it to a value themselves.
     */
    private int openStatus;

    public ESBBRStatus getESBBRStatus() {
        return status;
    }

    public void setESBBRStatus(ESBBRStatus status) {
        this.status = status;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getRemindTimeDefault() {
        return remindTimeDefault;
    }

    public void setRemindTimeDefault(int remindTimeDefault) {
        this.remindTimeDefault = remindTimeDefault;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    @Override
    public String toString() {
        return "BreathBreakRemindData{" + "status=" + status + ", " + "startHour=" + startHour + ", " + "startMinute=" + startMinute + ", " + "endHour=" + endHour + ", " + "endMinute=" + endMinute + ", " + "remindTimeDefault=" + remindTimeDefault + ", " + "remindTime=" + remindTime + ", " + "minOxygen=" + minOxygen + ", " + "openStatus=" + openStatus + "}";
    }
}
