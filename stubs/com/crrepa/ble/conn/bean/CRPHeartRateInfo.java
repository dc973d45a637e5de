// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPHeartRateInfo {
    private long startMeasureTime;
    private int timeInterval;
    private List<Integer> measureData;

    public CRPHeartRateInfo() {
    }

    public CRPHeartRateInfo(long startMeasureTime, int timeInterval, List<Integer> measureData) {
        this.startMeasureTime = startMeasureTime;
        this.timeInterval = timeInterval;
        this.measureData = measureData;
    }

    public long getStartMeasureTime() {
        return startMeasureTime;
    }

    public void setStartMeasureTime(long startMeasureTime) {
        this.startMeasureTime = startMeasureTime;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public List<Integer> getMeasureData() {
        return measureData;
    }

    public void setMeasureData(List<Integer> measureData) {
        this.measureData = measureData;
    }
}
