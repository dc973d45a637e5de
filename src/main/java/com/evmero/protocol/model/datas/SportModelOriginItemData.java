/*
 * Holds one sport-mode record: a date string, a TimeData start time and nine int values. It is
 * filled either all at once through the full constructor or one field at a time through setters.
 * No field is checked or derived from another, so every getter returns exactly what was last
 * stored, and toString prints all eleven fields in declaration order.
 */
package com.evmero.protocol.model.datas;

public class SportModelOriginItemData {
    private String date;
    /**
     * Stored by reference, not copied, so later changes to the passed TimeData show through here.
     * It is null after the no-argument constructor, and toString then prints null for it.
     */
    private TimeData startTime;
    private int start;
    private int end;
    private int rate;
    private int calories;
    private int step;
    private int averageVoltage;
    private int distance;
    private int checkData;
    private int crc;

    /**
     * Leaves every int at 0 and both references null until setters run.
     */
    public SportModelOriginItemData() {
    }

    /**
     * Assigns the arguments in field order. start/end and checkData/crc are adjacent int pairs, so
     * a swapped pair still compiles and lands in the wrong fields.
     */
    public SportModelOriginItemData(String date, TimeData startTime, int start, int end, int rate, int calories, int step, int averageVoltage, int distance, int checkData, int crc) {
        this.date = date;
        this.startTime = startTime;
        this.start = start;
        this.end = end;
        this.rate = rate;
        this.calories = calories;
        this.step = step;
        this.averageVoltage = averageVoltage;
        this.distance = distance;
        this.checkData = checkData;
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

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getAverageVoltage() {
        return averageVoltage;
    }

    public void setAverageVoltage(int averageVoltage) {
        this.averageVoltage = averageVoltage;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCheckData() {
        return checkData;
    }

    public void setCheckData(int checkData) {
        this.checkData = checkData;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    @Override
    public String toString() {
        // The date string is printed as is, while startTime goes through TimeData.toString and so
        // appears as yyyy-MM-dd HH:mm:ss.
        return "SportModelOriginItemData{" + "date=" + date + ", " + "startTime=" + startTime + ", " + "start=" + start + ", " + "end=" + end + ", " + "rate=" + rate + ", " + "calories=" + calories + ", " + "step=" + step + ", " + "averageVoltage=" + averageVoltage + ", " + "distance=" + distance + ", " + "checkData=" + checkData + ", " + "crc=" + crc + "}";
    }
}
