// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPSleepInfo {
    private int totalTime;
    private int restfulTime;
    private int lightTime;
    private int soberTime;
    private List<DetailBean> details;

    public CRPSleepInfo() {
    }

    public CRPSleepInfo(int totalTime, int restfulTime, int lightTime, int soberTime, List<DetailBean> details) {
        this.totalTime = totalTime;
        this.restfulTime = restfulTime;
        this.lightTime = lightTime;
        this.soberTime = soberTime;
        this.details = details;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getRestfulTime() {
        return restfulTime;
    }

    public void setRestfulTime(int restfulTime) {
        this.restfulTime = restfulTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public void setSoberTime(int soberTime) {
        this.soberTime = soberTime;
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailBean> details) {
        this.details = details;
    }

    /** One sleep stretch: minutes of the day and its type. */
    public static class DetailBean {
        private int startTime;
        private int endTime;
        private int totalTime;
        private int type;

        public DetailBean() {
        }

        public DetailBean(int startTime, int endTime, int totalTime, int type) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.totalTime = totalTime;
            this.type = type;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getType() {
            return type;
        }
    }
}
