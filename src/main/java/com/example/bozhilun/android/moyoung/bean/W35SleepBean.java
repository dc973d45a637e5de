/*
 * Holds one sleep record as plain mutable fields: stage durations, a count, start and end values,
 * time strings, a body-move series and DetailsBean segments. Nothing here computes or checks these
 * values, so whatever code fills the record through the setters decides their units and how they
 * relate.
 */
package com.example.bozhilun.android.moyoung.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 魔样手表的睡眠数据
 */

public class W35SleepBean {
    private int lightTime;
    private int restfulTime;
    private int soberTime;
    private int totalTime;

    /**
     * A record whose setters were never called reports -1 here and -2 for the start and end values
     * below, instead of the int default 0.
     */
    private int soberNumber = -1;
    private int startSleepTime = -2;
    private int endSleepTime = -2;

    private List<String> sleepTimeList;

    /**
     * Returns the stored list only when it has at least one element; for null or empty it makes a
     * new ArrayList on each call, so callers never get null, but items added to that returned list
     * are not kept in the bean.
     */
    public List<String> getSleepTimeList() {
        if (sleepTimeList != null && !sleepTimeList.isEmpty()){
            return sleepTimeList;
        }else {
            return new ArrayList<>();
        }
    }

    public void setSleepTimeList(List<String> sleepTimeList) {
        this.sleepTimeList = sleepTimeList;
    }

    /**
     * Unlike getSleepTimeList, this returns null when setBodyMoveData was never called.
     */
    public List<Integer> getBodyMoveData() {
        return bodyMoveData;
    }

    public void setBodyMoveData(List<Integer> bodyMoveData) {
        this.bodyMoveData = bodyMoveData;
    }

    private List<Integer> bodyMoveData;

    private List<DetailsBean> details;

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getRestfulTime() {
        return restfulTime;
    }

    public void setRestfulTime(int restfulTime) {
        this.restfulTime = restfulTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public void setSoberTime(int soberTime) {
        this.soberTime = soberTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getSoberNumber() {
        return soberNumber;
    }

    public void setSoberNumber(int soberNumber) {
        this.soberNumber = soberNumber;
    }

    public int getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public int getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    /**
     * Returns null if no details were set; otherwise it returns the stored list itself, so changes
     * made through it alter this record.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Prints only the four durations and details; the count, start, end, time list and body-move
     * data are left out.
     */
    @Override
    public String toString() {
        return "W35SleepBean{" +
                "lightTime=" + lightTime +
                ", restfulTime=" + restfulTime +
                ", soberTime=" + soberTime +
                ", totalTime=" + totalTime +
                ", details=" + details +
                '}';
    }

    /**
     * One sleep segment with a start, end, length and type code, stored as given with no check
     * that totalTime matches endTime minus startTime.
     */
    public static class DetailsBean {


        /**
         * Takes endTime before startTime, so callers passing arguments by position must keep that
         * order.
         */
        public DetailsBean(int endTime, int startTime, int totalTime, int type) {
            this.endTime = endTime;
            this.startTime = startTime;
            this.totalTime = totalTime;
            this.type = type;
        }

        /**
         * Leaves every field at 0 until its setter runs.
         */
        public DetailsBean() {
        }

        private int endTime;
        private int startTime;
        private int totalTime;
        private int type;

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "DetailsBean{" +
                    "endTime=" + endTime +
                    ", startTime=" + startTime +
                    ", totalTime=" + totalTime +
                    ", type=" + type +
                    '}';
        }
    }
}
