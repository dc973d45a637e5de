/*
 * Holds weather status values as an EWeatherOprateStatus, an int crc, an open flag and an
 * EWeatherType. They are set only through setters.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWeatherOprateStatus;
import com.evmero.protocol.model.enums.EWeatherType;

/**
 * With no declared constructor, both enums start null, crc starts at 0 and open starts false.
 * toString shows these defaults until setters run.
 */
public class WeatherStatusData {
    private EWeatherOprateStatus oprate;
    private int crc;
    private boolean open;
    private EWeatherType weatherType;

    public EWeatherOprateStatus getOprate() {
        return oprate;
    }

    public void setOprate(EWeatherOprateStatus oprate) {
        this.oprate = oprate;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public EWeatherType getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(EWeatherType weatherType) {
        this.weatherType = weatherType;
    }

    @Override
    public String toString() {
        return "WeatherStatusData{" + "oprate=" + oprate + ", " + "crc=" + crc + ", " + "open=" + open + ", " + "weatherType=" + weatherType + "}";
    }
}
