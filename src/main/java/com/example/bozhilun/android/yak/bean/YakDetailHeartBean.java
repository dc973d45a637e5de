/*
 * Bundles one day's heart rate summary for display: a date string, the maximum, minimum and
 * average values, the latest value, and two lists. The only constructor sets all seven values at
 * once, and each one can be replaced later through its setter.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.List;

//心率
public class YakDetailHeartBean {

    private String dateStr;
    private int maxHeartValue;//当天最大心率
    private int minHeartValue;//当天最小心率
    private int avgHeartValue;//平均量
    /**
     * The -1 initializer is always overwritten by the constructor argument, so the value a reader
     * sees is whatever the caller passed in or set afterwards.
     */
    private int latelyHeartValue = -1;//最近一次测量值
    /**
     * Stored by reference, so later changes to the caller's list are visible here; a null argument
     * stays null.
     */
    private List<Integer> heartSourceList;//数据源
    /**
     * Also stored by reference rather than copied, so it shares any later changes made to the
     * caller's list.
     */
    private List<YakHeartBean> heartList;//心率列表

    /**
     * Takes seven arguments, and the four int values come in the order max, min, average, latest;
     * the compiler cannot catch a swap among them.
     */
    public YakDetailHeartBean(String dateStr, int maxHeartValue, int minHeartValue, int avgHeartValue, int latelyHeartValue, List<Integer> heartSourceList, List<YakHeartBean> heartList) {
        this.dateStr = dateStr;
        this.maxHeartValue = maxHeartValue;
        this.minHeartValue = minHeartValue;
        this.avgHeartValue = avgHeartValue;
        this.latelyHeartValue = latelyHeartValue;
        this.heartSourceList = heartSourceList;
        this.heartList = heartList;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getMaxHeartValue() {
        return maxHeartValue;
    }

    public void setMaxHeartValue(int maxHeartValue) {
        this.maxHeartValue = maxHeartValue;
    }

    public int getMinHeartValue() {
        return minHeartValue;
    }

    public void setMinHeartValue(int minHeartValue) {
        this.minHeartValue = minHeartValue;
    }

    public int getAvgHeartValue() {
        return avgHeartValue;
    }

    public void setAvgHeartValue(int avgHeartValue) {
        this.avgHeartValue = avgHeartValue;
    }

    public int getLatelyHeartValue() {
        return latelyHeartValue;
    }

    public void setLatelyHeartValue(int latelyHeartValue) {
        this.latelyHeartValue = latelyHeartValue;
    }

    public List<Integer> getHeartSourceList() {
        return heartSourceList;
    }

    public void setHeartSourceList(List<Integer> heartSourceList) {
        this.heartSourceList = heartSourceList;
    }

    public List<YakHeartBean> getHeartList() {
        return heartList;
    }

    public void setHeartList(List<YakHeartBean> heartList) {
        this.heartList = heartList;
    }
}
