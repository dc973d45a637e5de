/*
 * Holds a reminder window as start and end hour and minute, plus remindTime, minOxygen,
 * remindTimeDefault and an int openStatus, in a mutable bean. The eight-argument constructor fills
 * every field, and the no-arg one leaves all of them at 0.
 */
package com.evmero.protocol.model.settings;

public class BreathBreakRemindSetting {
    /**
     * Hours and minutes are four separate ints with no range checks, so 24 or 60 is stored as
     * given. A window such as 22:00 to 06:00 has an end before its start, and nothing here rejects
     * it.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int remindTime;
    private int minOxygen;
    private int remindTimeDefault;
    /**
     * openStatus is an int, not a boolean or enum, so any value is accepted.
     */
    private int openStatus;

    public BreathBreakRemindSetting() {
    }

    /**
     * The eight int arguments must stay in the order start hour, start minute, end hour, end
     * minute, remindTime, minOxygen, remindTimeDefault, openStatus, because a swap still compiles.
     */
    public BreathBreakRemindSetting(int startHour, int startMinute, int endHour, int endMinute, int remindTime, int minOxygen, int remindTimeDefault, int openStatus) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.remindTime = remindTime;
        this.minOxygen = minOxygen;
        this.remindTimeDefault = remindTimeDefault;
        this.openStatus = openStatus;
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

    public int getRemindTimeDefault() {
        return remindTimeDefault;
    }

    public void setRemindTimeDefault(int remindTimeDefault) {
        this.remindTimeDefault = remindTimeDefault;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    @Override
    public String toString() {
        return "BreathBreakRemindSetting{" + "startHour=" + startHour + ", " + "startMinute=" + startMinute + ", " + "endHour=" + endHour + ", " + "endMinute=" + endMinute + ", " + "remindTime=" + remindTime + ", " + "minOxygen=" + minOxygen + ", " + "remindTimeDefault=" + remindTimeDefault + ", " + "openStatus=" + openStatus + "}";
    }
}
