/*
 * Groups one weather payload: a crc value, a city name, a source code, a TimeData stamp, and two
 * lists holding WeatherEvery3Hour and WeatherEveryDay entries. Every field starts as zero or null
 * until its setter runs, and nothing here computes or checks the crc.
 */
package com.evmero.protocol.model.datas.weather;

import com.evmero.protocol.model.datas.TimeData;
import java.util.List;

public class WeatherData {
    private int crc;
    private String cityName;
    private int source;
    private TimeData timeBean;
    /**
     * The list setters store the caller's reference and the getters return that same reference, so
     * changes made through either side show up in this object.
     */
    private List<WeatherEvery3Hour> weatherEvery3HourList;
    private List<WeatherEveryDay> weatherEverdayList;

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public List<WeatherEvery3Hour> getWeatherEvery3HourList() {
        return weatherEvery3HourList;
    }

    public void setWeatherEvery3HourList(List<WeatherEvery3Hour> weatherEvery3HourList) {
        this.weatherEvery3HourList = weatherEvery3HourList;
    }

    public List<WeatherEveryDay> getWeatherEverdayList() {
        return weatherEverdayList;
    }

    public void setWeatherEverdayList(List<WeatherEveryDay> weatherEverdayList) {
        this.weatherEverdayList = weatherEverdayList;
    }

    @Override
    public String toString() {
        // Nested entries print through their own toString; a null list or city name appears as the
        // text null.
        return "WeatherData{" + "crc=" + crc + ", " + "cityName=" + cityName + ", " + "source=" + source + ", " + "timeBean=" + timeBean + ", " + "weatherEvery3HourList=" + weatherEvery3HourList + ", " + "weatherEverdayList=" + weatherEverdayList + "}";
    }
}
