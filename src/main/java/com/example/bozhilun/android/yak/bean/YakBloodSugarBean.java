/*
 * Groups one day's blood sugar records: a date string plus a list of nested YakItemBloodSugar
 * entries. Each entry keeps a time value and a reading split into two ints. getBpSugarValue joins
 * those two ints back into display text.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.List;

/**
 * 血糖历史数据
 */
public class YakBloodSugarBean {

    private String dayStr;//日期

    /**
     * Stored exactly as passed, so later changes to the caller's list show up here; this field is
     * null after the no-argument constructor.
     */
    private List<YakItemBloodSugar> bloodSugarList;

    public YakBloodSugarBean() {
    }

    public YakBloodSugarBean(String dayStr, List<YakItemBloodSugar> bloodSugarList) {
        this.dayStr = dayStr;
        this.bloodSugarList = bloodSugarList;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public List<YakItemBloodSugar> getBloodSugarList() {
        return bloodSugarList;
    }

    public void setBloodSugarList(List<YakItemBloodSugar> bloodSugarList) {
        this.bloodSugarList = bloodSugarList;
    }

    /**
     * Declared static, so entries can be created without an outer YakBloodSugarBean instance.
     */
    public static class YakItemBloodSugar {

        private int timeValue;
        private int bloodSugarBeforeValue;
        private int bloodSugarAfterValue;

        public YakItemBloodSugar(int timeValue, int bloodSugarBeforeValue, int bloodSugarAfterValue) {
            this.timeValue = timeValue;
            this.bloodSugarBeforeValue = bloodSugarBeforeValue;
            this.bloodSugarAfterValue = bloodSugarAfterValue;
        }

        public int getTimeValue() {
            return timeValue;
        }

        public void setTimeValue(int timeValue) {
            this.timeValue = timeValue;
        }

        public int getBloodSugarBeforeValue() {
            return bloodSugarBeforeValue;
        }

        public void setBloodSugarBeforeValue(int bloodSugarBeforeValue) {
            this.bloodSugarBeforeValue = bloodSugarBeforeValue;
        }

        public int getBloodSugarAfterValue() {
            return bloodSugarAfterValue;
        }

        public void setBloodSugarAfterValue(int bloodSugarAfterValue) {
            this.bloodSugarAfterValue = bloodSugarAfterValue;
        }

        /**
         * Joins the two parts with a dot and adds no zero padding, e.g. before 5 and after 6 give
         * "5.6", after 12 gives "5.12", and after 0 gives "5.0".
         */
        public String getBpSugarValue() {
            StringBuilder builder = new StringBuilder();
            builder.append(bloodSugarBeforeValue).append(".").append(bloodSugarAfterValue);
            return builder.toString();
        }
    }
}
