/*
 * Holds one timed sample with an oxygen value, many companion readings, and its place in a run of
 * packages. A short constructor takes date, time, oxygen and package position, and a full one
 * takes everything. Fields the short form skips start at zero, and any field can be changed
 * afterwards through its setter.
 */
package com.evmero.protocol.model.datas;

public class Spo2hOriginData {
    private String date;
    private TimeData mTime;
    private int heartValue;
    private int sportValue;
    private int oxygenValue;
    private int apneaResult;
    /**
     * isHypoxia is an int, not a boolean, so its accessor is getIsHypoxia and any number passes
     * through unchanged.
     */
    private int isHypoxia;
    private int hypoxiaTime;
    private int hypopnea;
    private int cardiacLoad;
    /**
     * The accessors keep the lowercase h after get and set, as gethRVariation and sethRVariation.
     */
    private int hRVariation;
    private int stepValue;
    private int respirationRate;
    private int temp1;
    /**
     * allPackNumner and currentPackNumber are stored as given; nothing here compares them or
     * checks their range.
     */
    private int allPackNumner;
    private int currentPackNumber;

    public Spo2hOriginData() {
    }

    /**
     * In the short form, heartValue, sportValue, apneaResult, isHypoxia, hypoxiaTime, hypopnea,
     * cardiacLoad, hRVariation, stepValue, respirationRate and temp1 stay 0, which cannot be told
     * apart from a real zero reading.
     */
    public Spo2hOriginData(String date, TimeData mTime, int oxygenValue, int allPackNumner, int currentPackNumber) {
        this.date = date;
        this.mTime = mTime;
        this.oxygenValue = oxygenValue;
        this.allPackNumner = allPackNumner;
        this.currentPackNumber = currentPackNumber;
    }

    /**
     * Takes all sixteen arguments in field order, fourteen of them ints, so a transposed pair
     * compiles without warning; the last two are the package total and the current package number.
     */
    public Spo2hOriginData(String date, TimeData mTime, int heartValue, int sportValue, int oxygenValue, int apneaResult, int isHypoxia, int hypoxiaTime, int hypopnea, int cardiacLoad, int hRVariation, int stepValue, int respirationRate, int temp1, int allPackNumner, int currentPackNumber) {
        this.date = date;
        this.mTime = mTime;
        this.heartValue = heartValue;
        this.sportValue = sportValue;
        this.oxygenValue = oxygenValue;
        this.apneaResult = apneaResult;
        this.isHypoxia = isHypoxia;
        this.hypoxiaTime = hypoxiaTime;
        this.hypopnea = hypopnea;
        this.cardiacLoad = cardiacLoad;
        this.hRVariation = hRVariation;
        this.stepValue = stepValue;
        this.respirationRate = respirationRate;
        this.temp1 = temp1;
        this.allPackNumner = allPackNumner;
        this.currentPackNumber = currentPackNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public void setmTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }

    public int getApneaResult() {
        return apneaResult;
    }

    public void setApneaResult(int apneaResult) {
        this.apneaResult = apneaResult;
    }

    public int getIsHypoxia() {
        return isHypoxia;
    }

    public void setIsHypoxia(int isHypoxia) {
        this.isHypoxia = isHypoxia;
    }

    public int getHypoxiaTime() {
        return hypoxiaTime;
    }

    public void setHypoxiaTime(int hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public int getHypopnea() {
        return hypopnea;
    }

    public void setHypopnea(int hypopnea) {
        this.hypopnea = hypopnea;
    }

    public int getCardiacLoad() {
        return cardiacLoad;
    }

    public void setCardiacLoad(int cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public int gethRVariation() {
        return hRVariation;
    }

    public void sethRVariation(int hRVariation) {
        this.hRVariation = hRVariation;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getRespirationRate() {
        return respirationRate;
    }

    public void setRespirationRate(int respirationRate) {
        this.respirationRate = respirationRate;
    }

    public int getTemp1() {
        return temp1;
    }

    public void setTemp1(int temp1) {
        this.temp1 = temp1;
    }

    public int getAllPackNumner() {
        return allPackNumner;
    }

    public void setAllPackNumner(int allPackNumner) {
        this.allPackNumner = allPackNumner;
    }

    public int getCurrentPackNumber() {
        return currentPackNumber;
    }

    public void setCurrentPackNumber(int currentPackNumber) {
        this.currentPackNumber = currentPackNumber;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields; mTime prints through TimeData's own toString, or as "null"
        // when unset.
        return "Spo2hOriginData{" + "date=" + date + ", " + "mTime=" + mTime + ", " + "heartValue=" + heartValue + ", " + "sportValue=" + sportValue + ", " + "oxygenValue=" + oxygenValue + ", " + "apneaResult=" + apneaResult + ", " + "isHypoxia=" + isHypoxia + ", " + "hypoxiaTime=" + hypoxiaTime + ", " + "hypopnea=" + hypopnea + ", " + "cardiacLoad=" + cardiacLoad + ", " + "hRVariation=" + hRVariation + ", " + "stepValue=" + stepValue + ", " + "respirationRate=" + respirationRate + ", " + "temp1=" + temp1 + ", " + "allPackNumner=" + allPackNumner + ", " + "currentPackNumber=" + currentPackNumber + "}";
    }
}
