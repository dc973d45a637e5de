/*
 * Mutable bean holding one record: two String fields, a TimeData and five ints, with plain
 * accessors and a toString over all of them. No parsing links date to mTime, and no check ties the
 * int fields together, so each value is exactly what the producer set.
 */
package com.evmero.protocol.model.datas;

public class HRVOriginData {
    /**
     * date and rate are kept as Strings with no format check; null is allowed and prints as null.
     */
    private String date;
    private TimeData mTime;
    private int tempOne;
    private int hrvValue;
    private String rate;
    /**
     * currentPackNumber and allCurrentPackNumber are independent ints; nothing here ensures the
     * first stays within the second.
     */
    private int currentPackNumber;
    private int allCurrentPackNumber;
    private int hrvType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The accessors keep the m prefix, as getmTime and setmTime, so a bean-property mapping sees
     * the property as mTime.
     */
    public TimeData getmTime() {
        return mTime;
    }

    public void setmTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public int getTempOne() {
        return tempOne;
    }

    public void setTempOne(int tempOne) {
        this.tempOne = tempOne;
    }

    public int getHrvValue() {
        return hrvValue;
    }

    public void setHrvValue(int hrvValue) {
        this.hrvValue = hrvValue;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getCurrentPackNumber() {
        return currentPackNumber;
    }

    public void setCurrentPackNumber(int currentPackNumber) {
        this.currentPackNumber = currentPackNumber;
    }

    public int getAllCurrentPackNumber() {
        return allCurrentPackNumber;
    }

    public void setAllCurrentPackNumber(int allCurrentPackNumber) {
        this.allCurrentPackNumber = allCurrentPackNumber;
    }

    public int getHrvType() {
        return hrvType;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }

    @Override
    public String toString() {
        // mTime is printed through TimeData's own toString when set, and as null otherwise.
        return "HRVOriginData{" + "date=" + date + ", " + "mTime=" + mTime + ", " + "tempOne=" + tempOne + ", " + "hrvValue=" + hrvValue + ", " + "rate=" + rate + ", " + "currentPackNumber=" + currentPackNumber + ", " + "allCurrentPackNumber=" + allCurrentPackNumber + ", " + "hrvType=" + hrvType + "}";
    }
}
