/*
 * Pairs a weather display switch with a weather type in a mutable bean. The no-argument
 * constructor leaves the switch false and the type null until the setters or the two-argument
 * constructor fill them, and toString prints both.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EWeatherType;

public class WeatherStatusSetting {
    private boolean isOpen;
    private EWeatherType eWeather;

    public WeatherStatusSetting() {
    }

    public WeatherStatusSetting(boolean isOpen, EWeatherType eWeather) {
        this.isOpen = isOpen;
        this.eWeather = eWeather;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public EWeatherType geteWeather() {
        return eWeather;
    }

    public void seteWeather(EWeatherType eWeather) {
        this.eWeather = eWeather;
    }

    @Override
    public String toString() {
        return "WeatherStatusSetting{" + "isOpen=" + isOpen + ", " + "eWeather=" + eWeather + "}";
    }
}
