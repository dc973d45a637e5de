/*
 * Holds seven chanting values: two type ints, three longs named as times, a step collect type and
 * a schedule count. The full constructor takes them in the order beTeachType, canSynType,
 * timeCurrent, timeStart, stepCollectType, timeLong, scheduleCount. Callers must match that order,
 * because neighbouring parameters share a type.
 */
package com.evmero.protocol.model.datas;

public class ChantingData {
    private int beTeachType;
    private int canSynType;
    /**
     * The time fields are long, so values beyond the int range are kept without truncation; their
     * unit is not set in this class.
     */
    private long timeCurrent;
    private long timeStart;
    private int stepCollectType;
    private long timeLong;
    private int scheduleCount;

    /**
     * Leaves every field at zero so that setters can fill them.
     */
    public ChantingData() {
    }

    /**
     * Example: swapping timeCurrent and timeStart compiles silently because both are long, so
     * argument order is the only guard.
     */
    public ChantingData(int beTeachType, int canSynType, long timeCurrent, long timeStart, int stepCollectType, long timeLong, int scheduleCount) {
        this.beTeachType = beTeachType;
        this.canSynType = canSynType;
        this.timeCurrent = timeCurrent;
        this.timeStart = timeStart;
        this.stepCollectType = stepCollectType;
        this.timeLong = timeLong;
        this.scheduleCount = scheduleCount;
    }

    public int getBeTeachType() {
        return beTeachType;
    }

    public void setBeTeachType(int beTeachType) {
        this.beTeachType = beTeachType;
    }

    public int getCanSynType() {
        return canSynType;
    }

    public void setCanSynType(int canSynType) {
        this.canSynType = canSynType;
    }

    public long getTimeCurrent() {
        return timeCurrent;
    }

    public void setTimeCurrent(long timeCurrent) {
        this.timeCurrent = timeCurrent;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public int getStepCollectType() {
        return stepCollectType;
    }

    public void setStepCollectType(int stepCollectType) {
        this.stepCollectType = stepCollectType;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public int getScheduleCount() {
        return scheduleCount;
    }

    public void setScheduleCount(int scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order.
        return "ChantingData{" + "beTeachType=" + beTeachType + ", " + "canSynType=" + canSynType + ", " + "timeCurrent=" + timeCurrent + ", " + "timeStart=" + timeStart + ", " + "stepCollectType=" + stepCollectType + ", " + "timeLong=" + timeLong + ", " + "scheduleCount=" + scheduleCount + "}";
    }
}
