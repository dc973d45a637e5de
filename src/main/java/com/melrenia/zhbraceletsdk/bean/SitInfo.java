/*
 * Mutable sedentary reminder laid out like MedicalInfo: the times and the period start at zero and
 * are set one by one through setters, with no range check.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Sedentary reminder: from start to end time every period minutes; a reminder the app sets is on.
 */
public class SitInfo {
    private int sitStartHour;
    private int sitStartMin;
    private int sitEndHour;
    private int sitEndMin;
    /**
     * A period of 0 is kept as given; nothing here rejects it.
     */
    private int sitPeriod;
    /**
     * Never written after it is set here, so getSitEnable returns true for every instance.
     */
    private boolean sitEnable = true;

    public int getSitStartHour() {
        return sitStartHour;
    }

    public void setSitStartHour(int sitStartHour) {
        this.sitStartHour = sitStartHour;
    }

    public int getSitStartMin() {
        return sitStartMin;
    }

    public void setSitStartMin(int sitStartMin) {
        this.sitStartMin = sitStartMin;
    }

    public int getSitEndHour() {
        return sitEndHour;
    }

    public void setSitEndHour(int sitEndHour) {
        this.sitEndHour = sitEndHour;
    }

    public int getSitEndMin() {
        return sitEndMin;
    }

    public void setSitEndMin(int sitEndMin) {
        this.sitEndMin = sitEndMin;
    }

    public int getSitPeriod() {
        return sitPeriod;
    }

    public void setSitPeriod(int sitPeriod) {
        this.sitPeriod = sitPeriod;
    }

    public boolean getSitEnable() {
        return sitEnable;
    }
}
