// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

public class CRPPhysiologcalPeriodInfo {
    private int physiologcalPeriod;
    private int menstrualPeriod;
    private int startYear;
    private int startMonth;
    private int startDate;

    public CRPPhysiologcalPeriodInfo() {
    }

    public int getPhysiologcalPeriod() {
        return physiologcalPeriod;
    }

    public void setPhysiologcalPeriod(int physiologcalPeriod) {
        this.physiologcalPeriod = physiologcalPeriod;
    }

    public int getMenstrualPeriod() {
        return menstrualPeriod;
    }

    public void setMenstrualPeriod(int menstrualPeriod) {
        this.menstrualPeriod = menstrualPeriod;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartDate() {
        return startDate;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }
}
