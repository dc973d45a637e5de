package com.example.bozhilun.android.yak.bean;

import com.example.bozhilun.android.h8.utils.WatchUtils;

import java.util.List;

/**
 * 体温数据
 */
public class YakTemperatureBean {

    /**
     * One day of temperature points. The list is stored by reference as passed, and null is
     * accepted.
     */
    private String dayStr;//日期
    private List<YakItemTem> yakItemTemList;

    public YakTemperatureBean(String dayStr, List<YakItemTem> yakItemTemList) {
        this.dayStr = dayStr;
        this.yakItemTemList = yakItemTemList;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public List<YakItemTem> getYakItemTemList() {
        return yakItemTemList;
    }

    public void setYakItemTemList(List<YakItemTem> yakItemTemList) {
        this.yakItemTemList = yakItemTemList;
    }

    /**
     * A temperature point split into its whole part and its fractional part.
     */
    public static class YakItemTem{
        private int pointBeforeValue;//温度值，整型部分
        /**
         * The digits are used literally after the point, not divided by any fixed scale.
         */
        private int pointAfterValue;//温度值，小数部分

        /**
         * The decimal text is built by joining the two ints. 36 and 5 give 36.5; 36 and 25 give
         * 36.25. A fractional part of 5 and one of 50 both give .5, so the device's digit count
         * must match. A negative fractional part produces text like "36.-5", which makes
         * Float.parseFloat throw NumberFormatException.
         */
        public float getItemPointValue(){
            return Float.parseFloat(pointBeforeValue+"."+pointAfterValue);
        }

        /**
         * The reading in degrees, as the dashboard's card and the day's records show it. A value
         * strictly between 0 and 2 is rebuilt from the two stored bytes. Those bytes are joined
         * into an integer and divided by 10, so a combined value of 365 shows as 36.5.
         */
        public float getTemperature() {
            float iptv = getItemPointValue();
            if (iptv > 0 && iptv < 2) {
                iptv = (float) WatchUtils.bytesToInt3(new byte[]{(byte) pointBeforeValue, (byte) pointAfterValue}) / 10;
            }
            return iptv;
        }

        public YakItemTem(int pointBeforeValue, int pointAfterValue) {
            this.pointBeforeValue = pointBeforeValue;
            this.pointAfterValue = pointAfterValue;
        }

        public int getPointBeforeValue() {
            return pointBeforeValue;
        }

        public void setPointBeforeValue(int pointBeforeValue) {
            this.pointBeforeValue = pointBeforeValue;
        }

        public int getPointAfterValue() {
            return pointAfterValue;
        }

        public void setPointAfterValue(int pointAfterValue) {
            this.pointAfterValue = pointAfterValue;
        }
    }
}
