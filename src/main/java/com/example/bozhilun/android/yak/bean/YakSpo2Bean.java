/*
 * Groups one day's list of blood-oxygen readings with the last measured value, all supplied
 * through the constructor.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.List;

/**
 * 血氧
 */
public class YakSpo2Bean {
    private String dayStr;//日期
    private List<Integer> spo2List;
    private int lastSPO2Value;//最后测量的血氧值

    /**
     * Keeps the list by reference, not copied, so later edits to the caller's list show through
     * getSpo2List; a null list or day string is accepted unchanged.
     */
    public YakSpo2Bean(String dayStr, List<Integer> spo2List, int lastSPO2Value) {
        this.dayStr = dayStr;
        this.spo2List = spo2List;
        this.lastSPO2Value = lastSPO2Value;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public List<Integer> getSpo2List() {
        return spo2List;
    }

    public void setSpo2List(List<Integer> spo2List) {
        this.spo2List = spo2List;
    }


    public int getLastSPO2Value() {
        return lastSPO2Value;
    }

    public void setLastSPO2Value(int lastSPO2Value) {
        this.lastSPO2Value = lastSPO2Value;
    }
}
