/*
 * Holds the header for one sport session: date, start and stop times, counts and totals, device
 * fields, pace and average rate, and a crc value. It is a mutable bean built either empty or
 * through a sixteen-argument constructor. Fields stay 0 or null until set, and no value is
 * checked, derived or compared with another here.
 */
package com.evmero.protocol.model.datas;

public class SportModelOriginHeadData {
    private String date;
    /**
     * startTime and stopTime are held independently; nothing ensures that stopTime comes after
     * startTime.
     */
    private TimeData startTime;
    private TimeData stopTime;
    /**
     * sportTimes and sportTime are separate ints whose names differ by one letter, and the
     * constructor takes sportTimes first, so mixing them up compiles and swaps the values.
     */
    private int sportTimes;
    private int sportTime;
    private int step;
    /**
     * distance and calories are the only doubles; toString prints them with a decimal point, such
     * as 0.0.
     */
    private double distance;
    private double calories;
    private int battery;
    private int deviceState;
    private int version;
    private int cycle;
    private int pace;
    private int averRate;
    private int oxsporttimes;
    /**
     * crc is stored as passed and only read back by getCrc and toString; no code here computes it
     * from the other fields.
     */
    private int crc;

    public SportModelOriginHeadData() {
    }

    /**
     * Arguments follow field order: date, start and stop, then thirteen numbers, eleven of them
     * ints, so a transposed pair of ints is accepted silently.
     */
    public SportModelOriginHeadData(String date, TimeData startTime, TimeData stopTime, int sportTimes, int sportTime, int step, double distance, double calories, int battery, int deviceState, int version, int cycle, int pace, int averRate, int oxsporttimes, int crc) {
        this.date = date;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.sportTimes = sportTimes;
        this.sportTime = sportTime;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
        this.battery = battery;
        this.deviceState = deviceState;
        this.version = version;
        this.cycle = cycle;
        this.pace = pace;
        this.averRate = averRate;
        this.oxsporttimes = oxsporttimes;
        this.crc = crc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeData getStartTime() {
        return startTime;
    }

    public void setStartTime(TimeData startTime) {
        this.startTime = startTime;
    }

    public TimeData getStopTime() {
        return stopTime;
    }

    public void setStopTime(TimeData stopTime) {
        this.stopTime = stopTime;
    }

    public int getSportTimes() {
        return sportTimes;
    }

    public void setSportTimes(int sportTimes) {
        this.sportTimes = sportTimes;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getAverRate() {
        return averRate;
    }

    public void setAverRate(int averRate) {
        this.averRate = averRate;
    }

    public int getOxsporttimes() {
        return oxsporttimes;
    }

    public void setOxsporttimes(int oxsporttimes) {
        this.oxsporttimes = oxsporttimes;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    @Override
    public String toString() {
        return "SportModelOriginHeadData{" + "date=" + date + ", " + "startTime=" + startTime + ", " + "stopTime=" + stopTime + ", " + "sportTimes=" + sportTimes + ", " + "sportTime=" + sportTime + ", " + "step=" + step + ", " + "distance=" + distance + ", " + "calories=" + calories + ", " + "battery=" + battery + ", " + "deviceState=" + deviceState + ", " + "version=" + version + ", " + "cycle=" + cycle + ", " + "pace=" + pace + ", " + "averRate=" + averRate + ", " + "oxsporttimes=" + oxsporttimes + ", " + "crc=" + crc + "}";
    }
}
