/*
 * Carries a device capability snapshot as 32 EFunctionStatus flags followed by 12 int values, all
 * mutable through plain getter/setter pairs. The class only stores and prints values: no method
 * derives one field from another, checks a range or supplies a default. An instance built with the
 * no-argument constructor therefore starts with every flag null and every int 0 until a producer
 * fills it. Readers should treat null as "never set", which is distinct from any EFunctionStatus
 * constant. With no equals or hashCode override, two snapshots with identical contents are still
 * unequal unless they are the same object.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class FunctionDeviceSupportData {
    /**
     * Every field from here through agps is an EFunctionStatus flag that starts null, so code
     * reading these flags must handle null as well as the constants the enum defines.
     */
    private EFunctionStatus bp;
    private EFunctionStatus drink;
    private EFunctionStatus longseat;
    private EFunctionStatus heartWaring;
    private EFunctionStatus weChatSport;
    private EFunctionStatus camera;
    private EFunctionStatus fatigue;
    private EFunctionStatus spo2H;
    private EFunctionStatus spo2HAdjuster;
    private EFunctionStatus spo2HBreathBreak;
    private EFunctionStatus nightTurnSetting;
    private EFunctionStatus women;
    private EFunctionStatus screenLight;
    private EFunctionStatus newCalcSport;
    private EFunctionStatus angioAdjuster;
    private EFunctionStatus alarm2;
    private EFunctionStatus textAlarm;
    private EFunctionStatus heartDetect;
    private EFunctionStatus countDown;
    private EFunctionStatus hidFuction;
    private EFunctionStatus sportModel;
    /**
     * screenStyleFunction is an enum flag, while screenstyle further down is a separate int;
     * setting one never changes the other. The same holds for weatherFunction and weatherStyle,
     * and for sportModel and sportmodelday.
     */
    private EFunctionStatus screenStyleFunction;
    private EFunctionStatus beathFunction;
    private EFunctionStatus hrvFunction;
    private EFunctionStatus weatherFunction;
    private EFunctionStatus screenLightTime;
    private EFunctionStatus precisionSleep;
    private EFunctionStatus ecg;
    private EFunctionStatus multSportModel;
    private EFunctionStatus lowPower;
    private EFunctionStatus findDeviceByPhone;
    private EFunctionStatus agps;
    /**
     * From here on the fields are plain ints with default 0. Each is stored exactly as given, with
     * no range check, so a negative or very large value set by the producer is kept and returned
     * unchanged.
     */
    private int allMsgLength;
    private int wathcDay;
    private int contactMsgLength;
    private int sportmodelday;
    private int screenstyle;
    private int originProtcolVersion;
    private int weatherStyle;
    private int bigDataTranType;
    private int watchUiCoustomCount;
    private int watchUiServerCount;
    private int musicStyle;
    private int temptureType;

    /**
     * Flag getters return the stored enum constant directly. Enum constants are singletons, so
     * callers may compare the result with == as well as equals, but a null result must be checked
     * before calling any method on it.
     */
    public EFunctionStatus getBp() {
        return bp;
    }

    /**
     * Flag setters overwrite without comparing to the old value and accept null, which puts the
     * flag back into its unset state.
     */
    public void setBp(EFunctionStatus bp) {
        this.bp = bp;
    }

    public EFunctionStatus getDrink() {
        return drink;
    }

    public void setDrink(EFunctionStatus drink) {
        this.drink = drink;
    }

    public EFunctionStatus getLongseat() {
        return longseat;
    }

    public void setLongseat(EFunctionStatus longseat) {
        this.longseat = longseat;
    }

    public EFunctionStatus getHeartWaring() {
        return heartWaring;
    }

    public void setHeartWaring(EFunctionStatus heartWaring) {
        this.heartWaring = heartWaring;
    }

    public EFunctionStatus getWeChatSport() {
        return weChatSport;
    }

    public void setWeChatSport(EFunctionStatus weChatSport) {
        this.weChatSport = weChatSport;
    }

    public EFunctionStatus getCamera() {
        return camera;
    }

    public void setCamera(EFunctionStatus camera) {
        this.camera = camera;
    }

    public EFunctionStatus getFatigue() {
        return fatigue;
    }

    public void setFatigue(EFunctionStatus fatigue) {
        this.fatigue = fatigue;
    }

    public EFunctionStatus getSpo2H() {
        return spo2H;
    }

    public void setSpo2H(EFunctionStatus spo2H) {
        this.spo2H = spo2H;
    }

    public EFunctionStatus getSpo2HAdjuster() {
        return spo2HAdjuster;
    }

    public void setSpo2HAdjuster(EFunctionStatus spo2HAdjuster) {
        this.spo2HAdjuster = spo2HAdjuster;
    }

    public EFunctionStatus getSpo2HBreathBreak() {
        return spo2HBreathBreak;
    }

    public void setSpo2HBreathBreak(EFunctionStatus spo2HBreathBreak) {
        this.spo2HBreathBreak = spo2HBreathBreak;
    }

    public EFunctionStatus getNightTurnSetting() {
        return nightTurnSetting;
    }

    public void setNightTurnSetting(EFunctionStatus nightTurnSetting) {
        this.nightTurnSetting = nightTurnSetting;
    }

    public EFunctionStatus getWomen() {
        return women;
    }

    public void setWomen(EFunctionStatus women) {
        this.women = women;
    }

    public EFunctionStatus getScreenLight() {
        return screenLight;
    }

    public void setScreenLight(EFunctionStatus screenLight) {
        this.screenLight = screenLight;
    }

    public EFunctionStatus getNewCalcSport() {
        return newCalcSport;
    }

    public void setNewCalcSport(EFunctionStatus newCalcSport) {
        this.newCalcSport = newCalcSport;
    }

    public EFunctionStatus getAngioAdjuster() {
        return angioAdjuster;
    }

    public void setAngioAdjuster(EFunctionStatus angioAdjuster) {
        this.angioAdjuster = angioAdjuster;
    }

    public EFunctionStatus getAlarm2() {
        return alarm2;
    }

    public void setAlarm2(EFunctionStatus alarm2) {
        this.alarm2 = alarm2;
    }

    public EFunctionStatus getTextAlarm() {
        return textAlarm;
    }

    public void setTextAlarm(EFunctionStatus textAlarm) {
        this.textAlarm = textAlarm;
    }

    public EFunctionStatus getHeartDetect() {
        return heartDetect;
    }

    public void setHeartDetect(EFunctionStatus heartDetect) {
        this.heartDetect = heartDetect;
    }

    public EFunctionStatus getCountDown() {
        return countDown;
    }

    public void setCountDown(EFunctionStatus countDown) {
        this.countDown = countDown;
    }

    /**
     * Accessor names follow the field names exactly, including hidFuction, so any bean-property
     * mapping sees the property as hidFuction.
     */
    public EFunctionStatus getHidFuction() {
        return hidFuction;
    }

    public void setHidFuction(EFunctionStatus hidFuction) {
        this.hidFuction = hidFuction;
    }

    public EFunctionStatus getSportModel() {
        return sportModel;
    }

    public void setSportModel(EFunctionStatus sportModel) {
        this.sportModel = sportModel;
    }

    public EFunctionStatus getScreenStyleFunction() {
        return screenStyleFunction;
    }

    public void setScreenStyleFunction(EFunctionStatus screenStyleFunction) {
        this.screenStyleFunction = screenStyleFunction;
    }

    public EFunctionStatus getBeathFunction() {
        return beathFunction;
    }

    public void setBeathFunction(EFunctionStatus beathFunction) {
        this.beathFunction = beathFunction;
    }

    public EFunctionStatus getHrvFunction() {
        return hrvFunction;
    }

    public void setHrvFunction(EFunctionStatus hrvFunction) {
        this.hrvFunction = hrvFunction;
    }

    public EFunctionStatus getWeatherFunction() {
        return weatherFunction;
    }

    public void setWeatherFunction(EFunctionStatus weatherFunction) {
        this.weatherFunction = weatherFunction;
    }

    public EFunctionStatus getScreenLightTime() {
        return screenLightTime;
    }

    public void setScreenLightTime(EFunctionStatus screenLightTime) {
        this.screenLightTime = screenLightTime;
    }

    public EFunctionStatus getPrecisionSleep() {
        return precisionSleep;
    }

    public void setPrecisionSleep(EFunctionStatus precisionSleep) {
        this.precisionSleep = precisionSleep;
    }

    public EFunctionStatus getEcg() {
        return ecg;
    }

    public void setEcg(EFunctionStatus ecg) {
        this.ecg = ecg;
    }

    public EFunctionStatus getMultSportModel() {
        return multSportModel;
    }

    public void setMultSportModel(EFunctionStatus multSportModel) {
        this.multSportModel = multSportModel;
    }

    public EFunctionStatus getLowPower() {
        return lowPower;
    }

    public void setLowPower(EFunctionStatus lowPower) {
        this.lowPower = lowPower;
    }

    public EFunctionStatus getFindDeviceByPhone() {
        return findDeviceByPhone;
    }

    public void setFindDeviceByPhone(EFunctionStatus findDeviceByPhone) {
        this.findDeviceByPhone = findDeviceByPhone;
    }

    public EFunctionStatus getAgps() {
        return agps;
    }

    public void setAgps(EFunctionStatus agps) {
        this.agps = agps;
    }

    public int getAllMsgLength() {
        return allMsgLength;
    }

    public void setAllMsgLength(int allMsgLength) {
        this.allMsgLength = allMsgLength;
    }

    /**
     * Like every int here, this is stored raw, with no unit conversion or bounds applied in this
     * class.
     */
    public int getWathcDay() {
        return wathcDay;
    }

    public void setWathcDay(int wathcDay) {
        this.wathcDay = wathcDay;
    }

    public int getContactMsgLength() {
        return contactMsgLength;
    }

    public void setContactMsgLength(int contactMsgLength) {
        this.contactMsgLength = contactMsgLength;
    }

    public int getSportmodelday() {
        return sportmodelday;
    }

    public void setSportmodelday(int sportmodelday) {
        this.sportmodelday = sportmodelday;
    }

    public int getScreenstyle() {
        return screenstyle;
    }

    public void setScreenstyle(int screenstyle) {
        this.screenstyle = screenstyle;
    }

    /**
     * Held as a single int; nothing here splits it into parts or compares it with another version
     * value.
     */
    public int getOriginProtcolVersion() {
        return originProtcolVersion;
    }

    public void setOriginProtcolVersion(int originProtcolVersion) {
        this.originProtcolVersion = originProtcolVersion;
    }

    public int getWeatherStyle() {
        return weatherStyle;
    }

    public void setWeatherStyle(int weatherStyle) {
        this.weatherStyle = weatherStyle;
    }

    public int getBigDataTranType() {
        return bigDataTranType;
    }

    public void setBigDataTranType(int bigDataTranType) {
        this.bigDataTranType = bigDataTranType;
    }

    /**
     * watchUiCoustomCount and watchUiServerCount are independent counters; nothing here keeps
     * either non-negative or relates one to the other.
     */
    public int getWatchUiCoustomCount() {
        return watchUiCoustomCount;
    }

    public void setWatchUiCoustomCount(int watchUiCoustomCount) {
        this.watchUiCoustomCount = watchUiCoustomCount;
    }

    public int getWatchUiServerCount() {
        return watchUiServerCount;
    }

    public void setWatchUiServerCount(int watchUiServerCount) {
        this.watchUiServerCount = watchUiServerCount;
    }

    public int getMusicStyle() {
        return musicStyle;
    }

    public void setMusicStyle(int musicStyle) {
        this.musicStyle = musicStyle;
    }

    public int getTemptureType() {
        return temptureType;
    }

    public void setTemptureType(int temptureType) {
        this.temptureType = temptureType;
    }

    @Override
    public String toString() {
        // Builds one string over all 44 fields in declaration order, the 32 flags first and then
        // the 12 ints. Unset flags print as null and unset ints as 0, so the output also shows
        // which fields a producer left untouched.
        return "FunctionDeviceSupportData{" + "bp=" + bp + ", " + "drink=" + drink + ", " + "longseat=" + longseat + ", " + "heartWaring=" + heartWaring + ", " + "weChatSport=" + weChatSport + ", " + "camera=" + camera + ", " + "fatigue=" + fatigue + ", " + "spo2H=" + spo2H + ", " + "spo2HAdjuster=" + spo2HAdjuster + ", " + "spo2HBreathBreak=" + spo2HBreathBreak + ", " + "nightTurnSetting=" + nightTurnSetting + ", " + "women=" + women + ", " + "screenLight=" + screenLight + ", " + "newCalcSport=" + newCalcSport + ", " + "angioAdjuster=" + angioAdjuster + ", " + "alarm2=" + alarm2 + ", " + "textAlarm=" + textAlarm + ", " + "heartDetect=" + heartDetect + ", " + "countDown=" + countDown + ", " + "hidFuction=" + hidFuction + ", " + "sportModel=" + sportModel + ", " + "screenStyleFunction=" + screenStyleFunction + ", " + "beathFunction=" + beathFunction + ", " + "hrvFunction=" + hrvFunction + ", " + "weatherFunction=" + weatherFunction + ", " + "screenLightTime=" + screenLightTime + ", " + "precisionSleep=" + precisionSleep + ", " + "ecg=" + ecg + ", " + "multSportModel=" + multSportModel + ", " + "lowPower=" + lowPower + ", " + "findDeviceByPhone=" + findDeviceByPhone + ", " + "agps=" + agps + ", " + "allMsgLength=" + allMsgLength + ", " + "wathcDay=" + wathcDay + ", " + "contactMsgLength=" + contactMsgLength + ", " + "sportmodelday=" + sportmodelday + ", " + "screenstyle=" + screenstyle + ", " + "originProtcolVersion=" + originProtcolVersion + ", " + "weatherStyle=" + weatherStyle + ", " + "bigDataTranType=" + bigDataTranType + ", " + "watchUiCoustomCount=" + watchUiCoustomCount + ", " + "watchUiServerCount=" + watchUiServerCount + ", " + "musicStyle=" + musicStyle + ", " + "temptureType=" + temptureType + "}";
    }
}
