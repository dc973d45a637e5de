/*
 * Holds one day's weather entry for the daily list in WeatherData. It carries a TimeData stamp,
 * max and min temperatures in F and C, yellowLevel, two weather-state codes (weatherStateWhiteDay
 * and weatherStateNightDay), windLevel and canSeeWay. All fields are mutable and start at zero or
 * null.
 */
package com.evmero.protocol.model.datas.weather;

import com.evmero.protocol.model.datas.TimeData;

public class WeatherEveryDay {
    private TimeData timeBean;
    /**
     * There are four separate temperature fields. No code here enforces max at or above min, or
     * keeps the F and C pairs consistent, so each one must be set on its own.
     */
    private int temperatureMaxF;
    private int temperatureMinF;
    private int temperatureMaxC;
    private int temperatureMinC;
    private int yellowLevel;
    /**
     * Two weather-state codes are stored per day instead of one, and each has its own getter and
     * setter.
     */
    private int weatherStateWhiteDay;
    private int weatherStateNightDay;
    private int windLevel;
    /**
     * canSeeWay is a double, matching the field of the same name in WeatherEvery3Hour.
     */
    private double canSeeWay;

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public int getTemperatureMaxF() {
        return temperatureMaxF;
    }

    public void setTemperatureMaxF(int temperatureMaxF) {
        this.temperatureMaxF = temperatureMaxF;
    }

    public int getTemperatureMinF() {
        return temperatureMinF;
    }

    public void setTemperatureMinF(int temperatureMinF) {
        this.temperatureMinF = temperatureMinF;
    }

    public int getTemperatureMaxC() {
        return temperatureMaxC;
    }

    public void setTemperatureMaxC(int temperatureMaxC) {
        this.temperatureMaxC = temperatureMaxC;
    }

    public int getTemperatureMinC() {
        return temperatureMinC;
    }

    public void setTemperatureMinC(int temperatureMinC) {
        this.temperatureMinC = temperatureMinC;
    }

    public int getYellowLevel() {
        return yellowLevel;
    }

    public void setYellowLevel(int yellowLevel) {
        this.yellowLevel = yellowLevel;
    }

    public int getWeatherStateWhiteDay() {
        return weatherStateWhiteDay;
    }

    public void setWeatherStateWhiteDay(int weatherStateWhiteDay) {
        this.weatherStateWhiteDay = weatherStateWhiteDay;
    }

    public int getWeatherStateNightDay() {
        return weatherStateNightDay;
    }

    public void setWeatherStateNightDay(int weatherStateNightDay) {
        this.weatherStateNightDay = weatherStateNightDay;
    }

    public int getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(int windLevel) {
        this.windLevel = windLevel;
    }

    public double getCanSeeWay() {
        return canSeeWay;
    }

    public void setCanSeeWay(double canSeeWay) {
        this.canSeeWay = canSeeWay;
    }

    @Override
    public String toString() {
        // An unset timeBean prints as null. A default entry prints zeros for every number,
        // including 0.0 for canSeeWay.
        return "WeatherEveryDay{" + "timeBean=" + timeBean + ", " + "temperatureMaxF=" + temperatureMaxF + ", " + "temperatureMinF=" + temperatureMinF + ", " + "temperatureMaxC=" + temperatureMaxC + ", " + "temperatureMinC=" + temperatureMinC + ", " + "yellowLevel=" + yellowLevel + ", " + "weatherStateWhiteDay=" + weatherStateWhiteDay + ", " + "weatherStateNightDay=" + weatherStateNightDay + ", " + "windLevel=" + windLevel + ", " + "canSeeWay=" + canSeeWay + "}";
    }
}
