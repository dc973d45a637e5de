/*
 * Holds the wearer's cycle state in a mutable bean: a status, the cycle interval and period
 * length, the last period's start, and the pregnancy and baby fields. The four-argument
 * constructor fills only the cycle part and leaves confinementDay, babyBirthday and babySex null
 * for the setters to fill. TimeData values are stored by reference and not copied, so a caller
 * that later changes one also changes this setting.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.EWomenStatus;

public class WomenSetting {
    private EWomenStatus womenStatus;
    private int menesInterval;
    private int menseLength;
    private TimeData menesLasterday;
    private TimeData confinementDay;
    private TimeData babyBirthday;
    private ESex babySex;

    public WomenSetting() {
    }

    /**
     * Takes menseLength before menesInterval, the reverse of the field order, so a call that swaps
     * the two ints still compiles but stores the period length as the interval.
     */
    public WomenSetting(EWomenStatus womenStatus, int menseLength, int menesInterval, TimeData menesLasterday) {
        this.womenStatus = womenStatus;
        this.menseLength = menseLength;
        this.menesInterval = menesInterval;
        this.menesLasterday = menesLasterday;
    }

    public EWomenStatus getWomenStatus() {
        return womenStatus;
    }

    public void setWomenStatus(EWomenStatus womenStatus) {
        this.womenStatus = womenStatus;
    }

    public int getMenesInterval() {
        return menesInterval;
    }

    public void setMenesInterval(int menesInterval) {
        this.menesInterval = menesInterval;
    }

    public int getMenseLength() {
        return menseLength;
    }

    public void setMenseLength(int menseLength) {
        this.menseLength = menseLength;
    }

    public TimeData getMenesLasterday() {
        return menesLasterday;
    }

    public void setMenesLasterday(TimeData menesLasterday) {
        this.menesLasterday = menesLasterday;
    }

    public TimeData getConfinementDay() {
        return confinementDay;
    }

    public void setConfinementDay(TimeData confinementDay) {
        this.confinementDay = confinementDay;
    }

    public TimeData getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(TimeData babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public ESex getBabySex() {
        return babySex;
    }

    public void setBabySex(ESex babySex) {
        this.babySex = babySex;
    }

    @Override
    public String toString() {
        // Prints null for every date or sex that was never set.
        return "WomenSetting{" + "womenStatus=" + womenStatus + ", " + "menesInterval=" + menesInterval + ", " + "menseLength=" + menseLength + ", " + "menesLasterday=" + menesLasterday + ", " + "confinementDay=" + confinementDay + ", " + "babyBirthday=" + babyBirthday + ", " + "babySex=" + babySex + "}";
    }
}
