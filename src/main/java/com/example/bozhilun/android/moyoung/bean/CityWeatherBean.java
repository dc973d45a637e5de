/*
 * Gson fills the fields by reflection from the reply, so there are no setters. Any key missing
 * from the reply leaves its field null, so readers must check getData and each text before use.
 */
package com.example.bozhilun.android.moyoung.bean;

import java.util.List;

/**
 * A city's weather forecast as the weather service answers it (parsed with Gson): the city and
 * one entry per day, today first.
 */
public class CityWeatherBean {

    private String city;
    private List<DataBean> data;

    public String getCity() {
        return city;
    }

    /**
     * May be null or empty when the reply holds no days.
     */
    public List<DataBean> getData() {
        return data;
    }

    /** One day: current temperature, weather text, and the low and high, each like "23℃". */
    public static class DataBean {
        private String tem;
        private String wea;
        private String tem1;
        private String tem2;

        public String getTem() {
            return tem;
        }

        public String getWea() {
            return wea;
        }

        public String getTem1() {
            return tem1;
        }

        public String getTem2() {
            return tem2;
        }
    }
}
