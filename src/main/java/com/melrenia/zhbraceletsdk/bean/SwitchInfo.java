package com.melrenia.zhbraceletsdk.bean;

/**
 * Watch switches: 12-hour time, unit, raise to wake, continuous heart rate, do not disturb.
 */
public class SwitchInfo {
    private boolean timeFormat;
    private boolean unitProduction;
    private boolean liftTheWrist;
    private boolean continuousHR;
    private boolean dontDisturb;

    public SwitchInfo(boolean timeFormat, boolean unitProduction, boolean liftTheWrist, boolean continuousHR, boolean dontDisturb) {
        this.timeFormat = timeFormat;
        this.unitProduction = unitProduction;
        this.liftTheWrist = liftTheWrist;
        this.continuousHR = continuousHR;
        this.dontDisturb = dontDisturb;
    }

    public boolean getTimeFormat() {
        return timeFormat;
    }

    public boolean getUnitProduction() {
        return unitProduction;
    }

    public boolean getLiftTheWrist() {
        return liftTheWrist;
    }

    public boolean getContinuousHR() {
        return continuousHR;
    }

    public boolean getDontDisturb() {
        return dontDisturb;
    }
}
