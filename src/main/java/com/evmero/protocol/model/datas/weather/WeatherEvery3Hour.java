/*
 * Holds one time-slotted weather entry: a TimeData stamp, temperatures in both F and C,
 * yellowLevel, weatherState, windLevel and canSeeWay. It is a plain bean, and WeatherData keeps a
 * list of them.
 */
package com.evmero.protocol.model.datas.weather;

import com.evmero.protocol.model.datas.TimeData;

public class WeatherEvery3Hour {
    private TimeData timeBean;
    /**
     * The two temperature units are stored side by side and set independently; nothing here
     * converts one into the other or checks that they agree.
     */
    private int temperatureF;
    private int temperatureC;
    private int yellowLevel;
    private int weatherState;
    private int windLevel;
    /**
     * canSeeWay is the only floating-point field; the others are int.
     */
    private double canSeeWay;

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public int getTemperatureF() {
        return temperatureF;
    }

    public void setTemperatureF(int temperatureF) {
        this.temperatureF = temperatureF;
    }

    public int getTemperatureC() {
        return temperatureC;
    }

    public void setTemperatureC(int temperatureC) {
        this.temperatureC = temperatureC;
    }

    public int getYellowLevel() {
        return yellowLevel;
    }

    public void setYellowLevel(int yellowLevel) {
        this.yellowLevel = yellowLevel;
    }

    public int getWeatherState() {
        return weatherState;
    }

    public void setWeatherState(int weatherState) {
        this.weatherState = weatherState;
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
        // An unset timeBean prints as null, and unset int fields print as 0.
        return "WeatherEvery3Hour{" + "timeBean=" + timeBean + ", " + "temperatureF=" + temperatureF + ", " + "temperatureC=" + temperatureC + ", " + "yellowLevel=" + yellowLevel + ", " + "weatherState=" + weatherState + ", " + "windLevel=" + windLevel + ", " + "canSeeWay=" + canSeeWay + "}";
    }
}
