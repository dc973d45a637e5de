/*
 * Plain holder with a setter for each field. dateStr and valueList stay null, and lastValue stays
 * 0, until set, so readers must allow a missing list.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.List;

/**
 * One day's Fat readings of a YAK watch, as stored in the day's record: the values and the last
 * non-zero one.
 */
public class YakDetailFatBean {
    /**
     * The day the values belong to.
     */
    private String dateStr;
    private List<Integer> valueList;
    private int lastValue;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public List<Integer> getValueList() {
        return valueList;
    }

    public void setValueList(List<Integer> valueList) {
        this.valueList = valueList;
    }

    public int getLastValue() {
        return lastValue;
    }

    public void setLastValue(int lastValue) {
        this.lastValue = lastValue;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so a null list shows as "null".
        return "YakDetailFatBean{dateStr=" + dateStr + ", valueList=" + valueList + ", lastValue=" + lastValue + '}';
    }
}
