/*
 * Immutable value: the constructor stores the five fields as passed, with no range checks or
 * conversion, and only getters follow. For example, new AlarmInfo(1, 7, 30, bits, true) reads back
 * hour 7 and minute 30.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * An alarm: id, time, day bits (bit 7 on/off for a one-shot alarm) and whether it repeats.
 */
public class AlarmInfo {
    private int alarmId;
    private int alarmtHour;
    private int alarmtMin;
    private int alarmtData;
    private boolean repeat;

    public AlarmInfo(int alarmId, int alarmtHour, int alarmtMin, int alarmtData, boolean repeat) {
        this.alarmId = alarmId;
        this.alarmtHour = alarmtHour;
        this.alarmtMin = alarmtMin;
        this.alarmtData = alarmtData;
        this.repeat = repeat;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public int getAlarmtHour() {
        return alarmtHour;
    }

    public int getAlarmtMin() {
        return alarmtMin;
    }

    public int getAlarmtData() {
        return alarmtData;
    }

    public boolean isRepeat() {
        return repeat;
    }
}
