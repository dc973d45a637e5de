/*
 * Mutable reminder settings filled through setters. Every time field and the period start at zero,
 * so a reminder whose setters are never called runs from 0:00 to 0:00 with a period of 0.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Medicine reminder: from start to end time every period minutes; a reminder the app sets is on.
 */
public class MedicalInfo {
    /**
     * Hours and minutes are plain ints with no range check, so a value such as 25 or 61 is kept as
     * given.
     */
    private int medicalStartHour;
    private int medicalStartMin;
    private int medicalEndHour;
    private int medicalEndMin;
    private int medicalPeriod;
    /**
     * No method writes this field after it is set here, so getMedicalEnable returns true for every
     * instance.
     */
    private boolean medicalEnable = true;

    public int getMedicalStartHour() {
        return medicalStartHour;
    }

    public void setMedicalStartHour(int medicalStartHour) {
        this.medicalStartHour = medicalStartHour;
    }

    public int getMedicalStartMin() {
        return medicalStartMin;
    }

    public void setMedicalStartMin(int medicalStartMin) {
        this.medicalStartMin = medicalStartMin;
    }

    public int getMedicalEndHour() {
        return medicalEndHour;
    }

    public void setMedicalEndHour(int medicalEndHour) {
        this.medicalEndHour = medicalEndHour;
    }

    public int getMedicalEndMin() {
        return medicalEndMin;
    }

    public void setMedicalEndMin(int medicalEndMin) {
        this.medicalEndMin = medicalEndMin;
    }

    public int getMedicalPeriod() {
        return medicalPeriod;
    }

    public void setMedicalPeriod(int medicalPeriod) {
        this.medicalPeriod = medicalPeriod;
    }

    public boolean getMedicalEnable() {
        return medicalEnable;
    }
}
