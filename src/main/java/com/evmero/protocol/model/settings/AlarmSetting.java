/*
 * Holds an int alarmTime and an on/off flag as a mutable bean; the no-arg form starts closed at 0.
 */
package com.evmero.protocol.model.settings;

public class AlarmSetting {
    /**
     * A single int with no range check in this class.
     */
    private int alarmTime;
    private boolean isOpen;

    public AlarmSetting() {
    }

    public AlarmSetting(int alarmTime, boolean isOpen) {
        this.alarmTime = alarmTime;
        this.isOpen = isOpen;
    }

    public int getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(int alarmTime) {
        this.alarmTime = alarmTime;
    }

    /**
     * Returns false until set, since boolean fields default to false.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        return "AlarmSetting{" + "alarmTime=" + alarmTime + ", " + "isOpen=" + isOpen + "}";
    }
}
