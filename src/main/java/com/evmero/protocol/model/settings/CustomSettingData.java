/*
 * Collects the device's custom settings in one mutable bean: a 24-hour boolean, an int skinLevel,
 * a temperature unit, and feature fields that each hold an EFunctionStatus. Each feature is read
 * and written through its own getter and setter pair. Nothing links fields to each other, so
 * skinLevel is kept even when skin is UNSUPPORT. Feature fields start null, not UNSUPPORT, while
 * temperatureUnit alone starts at ETemperatureUnit.NONE.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ETemperatureUnit;

public class CustomSettingData {
    /**
     * A plain boolean that defaults to false, so a fresh object reports not 24-hour until
     * set24Hour runs.
     */
    private boolean is24Hour;
    /**
     * Each EFunctionStatus field below starts null, and a switch on one before it is set throws a
     * NullPointerException.
     */
    private EFunctionStatus metricSystem;
    private EFunctionStatus autoHeartDetect;
    private EFunctionStatus autoBpDetect;
    private EFunctionStatus sportOverRemain;
    private EFunctionStatus voiceBpHeart;
    private EFunctionStatus findPhoneUi;
    private EFunctionStatus secondsWatch;
    private EFunctionStatus lowSpo2hRemain;
    private EFunctionStatus skin;
    /**
     * skinLevel is the only int among the feature values and is stored without a range check.
     */
    private int skinLevel;
    private EFunctionStatus autoHrv;
    private EFunctionStatus autoIncall;
    private EFunctionStatus disconnectRemind;
    /**
     * SOS is an upper-case field; its accessors are getSOS and setSOS, and its toString key is
     * SOS.
     */
    private EFunctionStatus SOS;
    private EFunctionStatus ppg;
    private EFunctionStatus musicControl;
    private EFunctionStatus autoTemperatureDetect;
    /**
     * Defaults to NONE (code 0) rather than null, so getTemperatureUnit returns null only after
     * setTemperatureUnit is passed null.
     */
    private ETemperatureUnit temperatureUnit = ETemperatureUnit.NONE;

    public boolean is24Hour() {
        return is24Hour;
    }

    public void set24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    public EFunctionStatus getMetricSystem() {
        return metricSystem;
    }

    /**
     * metricSystem is stored as an EFunctionStatus like the other feature flags, not as a boolean.
     */
    public void setMetricSystem(EFunctionStatus metricSystem) {
        this.metricSystem = metricSystem;
    }

    public EFunctionStatus getAutoHeartDetect() {
        return autoHeartDetect;
    }

    public void setAutoHeartDetect(EFunctionStatus autoHeartDetect) {
        this.autoHeartDetect = autoHeartDetect;
    }

    public EFunctionStatus getAutoBpDetect() {
        return autoBpDetect;
    }

    public void setAutoBpDetect(EFunctionStatus autoBpDetect) {
        this.autoBpDetect = autoBpDetect;
    }

    public EFunctionStatus getSportOverRemain() {
        return sportOverRemain;
    }

    public void setSportOverRemain(EFunctionStatus sportOverRemain) {
        this.sportOverRemain = sportOverRemain;
    }

    public EFunctionStatus getVoiceBpHeart() {
        return voiceBpHeart;
    }

    public void setVoiceBpHeart(EFunctionStatus voiceBpHeart) {
        this.voiceBpHeart = voiceBpHeart;
    }

    public EFunctionStatus getFindPhoneUi() {
        return findPhoneUi;
    }

    public void setFindPhoneUi(EFunctionStatus findPhoneUi) {
        this.findPhoneUi = findPhoneUi;
    }

    public EFunctionStatus getSecondsWatch() {
        return secondsWatch;
    }

    public void setSecondsWatch(EFunctionStatus secondsWatch) {
        this.secondsWatch = secondsWatch;
    }

    public EFunctionStatus getLowSpo2hRemain() {
        return lowSpo2hRemain;
    }

    public void setLowSpo2hRemain(EFunctionStatus lowSpo2hRemain) {
        this.lowSpo2hRemain = lowSpo2hRemain;
    }

    public EFunctionStatus getSkin() {
        return skin;
    }

    /**
     * Records only the skin state; skinLevel is set separately.
     */
    public void setSkin(EFunctionStatus skin) {
        this.skin = skin;
    }

    public int getSkinLevel() {
        return skinLevel;
    }

    /**
     * No clamping is done, so negative or large levels are kept as given.
     */
    public void setSkinLevel(int skinLevel) {
        this.skinLevel = skinLevel;
    }

    public EFunctionStatus getAutoHrv() {
        return autoHrv;
    }

    public void setAutoHrv(EFunctionStatus autoHrv) {
        this.autoHrv = autoHrv;
    }

    public EFunctionStatus getAutoIncall() {
        return autoIncall;
    }

    public void setAutoIncall(EFunctionStatus autoIncall) {
        this.autoIncall = autoIncall;
    }

    public EFunctionStatus getDisconnectRemind() {
        return disconnectRemind;
    }

    public void setDisconnectRemind(EFunctionStatus disconnectRemind) {
        this.disconnectRemind = disconnectRemind;
    }

    public EFunctionStatus getSOS() {
        return SOS;
    }

    public void setSOS(EFunctionStatus SOS) {
        this.SOS = SOS;
    }

    public EFunctionStatus getPpg() {
        return ppg;
    }

    /**
     * ppg and autoTemperatureDetect follow the same null-default rule as every EFunctionStatus
     * field.
     */
    public void setPpg(EFunctionStatus ppg) {
        this.ppg = ppg;
    }

    public EFunctionStatus getMusicControl() {
        return musicControl;
    }

    public void setMusicControl(EFunctionStatus musicControl) {
        this.musicControl = musicControl;
    }

    public EFunctionStatus getAutoTemperatureDetect() {
        return autoTemperatureDetect;
    }

    public void setAutoTemperatureDetect(EFunctionStatus autoTemperatureDetect) {
        this.autoTemperatureDetect = autoTemperatureDetect;
    }

    public ETemperatureUnit getTemperatureUnit() {
        return temperatureUnit;
    }

    /**
     * Accepts null, which then replaces the NONE default.
     */
    public void setTemperatureUnit(ETemperatureUnit temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; unset feature fields print null and
        // temperatureUnit prints NONE.
        return "CustomSettingData{" + "is24Hour=" + is24Hour + ", " + "metricSystem=" + metricSystem + ", " + "autoHeartDetect=" + autoHeartDetect + ", " + "autoBpDetect=" + autoBpDetect + ", " + "sportOverRemain=" + sportOverRemain + ", " + "voiceBpHeart=" + voiceBpHeart + ", " + "findPhoneUi=" + findPhoneUi + ", " + "secondsWatch=" + secondsWatch + ", " + "lowSpo2hRemain=" + lowSpo2hRemain + ", " + "skin=" + skin + ", " + "skinLevel=" + skinLevel + ", " + "autoHrv=" + autoHrv + ", " + "autoIncall=" + autoIncall + ", " + "disconnectRemind=" + disconnectRemind + ", " + "SOS=" + SOS + ", " + "ppg=" + ppg + ", " + "musicControl=" + musicControl + ", " + "autoTemperatureDetect=" + autoTemperatureDetect + ", " + "temperatureUnit=" + temperatureUnit + "}";
    }
}
