/*
 * Holds one weather entry: a TimeData, tempF and tempC as separate ints, an int weathStatus,
 * uvintensityYellow and a crc. Nothing derives tempF from tempC or keeps the two in step; each is
 * stored exactly as set.
 */
package com.evmero.protocol.model.datas;

/**
 * No constructor is declared, so objects start with timeBean null and all ints at 0 and are filled
 * through setters.
 */
public class WeatherData2 {
    private TimeData timeBean;
    private int tempF;
    private int tempC;
    private int weathStatus;
    private int uvintensityYellow;
    private int crc;

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public int getTempF() {
        return tempF;
    }

    public void setTempF(int tempF) {
        this.tempF = tempF;
    }

    public int getTempC() {
        return tempC;
    }

    public void setTempC(int tempC) {
        this.tempC = tempC;
    }

    public int getWeathStatus() {
        return weathStatus;
    }

    public void setWeathStatus(int weathStatus) {
        this.weathStatus = weathStatus;
    }

    public int getUvintensityYellow() {
        return uvintensityYellow;
    }

    public void setUvintensityYellow(int uvintensityYellow) {
        this.uvintensityYellow = uvintensityYellow;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    @Override
    public String toString() {
        // timeBean prints as yyyy-MM-dd HH:mm:ss through TimeData.toString, or as null if unset.
        return "WeatherData2{" + "timeBean=" + timeBean + ", " + "tempF=" + tempF + ", " + "tempC=" + tempC + ", " + "weathStatus=" + weathStatus + ", " + "uvintensityYellow=" + uvintensityYellow + ", " + "crc=" + crc + "}";
    }
}
