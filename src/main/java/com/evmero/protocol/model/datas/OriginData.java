/*
 * Holds one dated, timed record: its position among a run of packages, heart, sport, step, high
 * and low values, and a set of further readings. It is a mutable bean whose two constructors
 * differ only in how many readings they take. Every field a constructor skips keeps its default of
 * zero until a setter fills it, so a reader cannot tell an unfilled value from a measured zero.
 */
package com.evmero.protocol.model.datas;

public class OriginData {
    private String date;
    /**
     * allPackage and packageNumber are stored as given; nothing here compares them or checks their
     * range, so any values reach callers unchanged.
     */
    private int allPackage;
    private int packageNumber;
    private TimeData mTime;
    private int rateValue;
    private int sportValue;
    private int stepValue;
    private int highValue;
    private int lowValue;
    private int tempOne;
    private int oxygen;
    private int nextRate;
    /**
     * sportLevel and sportTime are doubles, unlike the int readings above them, so fractions
     * survive.
     */
    private double sportLevel;
    private double sportTime;
    /**
     * No constructor sets calValue, disValue or calcType; they stay 0.0, 0.0 and 0 until
     * setCalValue, setDisValue and setCalcType run, so a freshly built record reports zero
     * calories and distance.
     */
    private double calValue;
    private double disValue;
    private int calcType;

    public OriginData() {
    }

    /**
     * Fills the nine basic fields; tempOne, oxygen, nextRate, sportLevel and sportTime remain 0
     * along with the three setter-only fields.
     */
    public OriginData(String date, int allPackage, int packageNumber, TimeData mTime, int rateValue, int sportValue, int stepValue, int highValue, int lowValue) {
        this.date = date;
        this.allPackage = allPackage;
        this.packageNumber = packageNumber;
        this.mTime = mTime;
        this.rateValue = rateValue;
        this.sportValue = sportValue;
        this.stepValue = stepValue;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    /**
     * Extends the nine-argument form with tempOne, oxygen and nextRate as ints and then sportLevel
     * and sportTime as doubles. Seven of the first nine arguments are ints, so a transposed pair
     * compiles silently.
     */
    public OriginData(String date, int allPackage, int packageNumber, TimeData mTime, int rateValue, int sportValue, int stepValue, int highValue, int lowValue, int tempOne, int oxygen, int nextRate, double sportLevel, double sportTime) {
        this.date = date;
        this.allPackage = allPackage;
        this.packageNumber = packageNumber;
        this.mTime = mTime;
        this.rateValue = rateValue;
        this.sportValue = sportValue;
        this.stepValue = stepValue;
        this.highValue = highValue;
        this.lowValue = lowValue;
        this.tempOne = tempOne;
        this.oxygen = oxygen;
        this.nextRate = nextRate;
        this.sportLevel = sportLevel;
        this.sportTime = sportTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAllPackage() {
        return allPackage;
    }

    public void setAllPackage(int allPackage) {
        this.allPackage = allPackage;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    /**
     * The accessors keep the field's m prefix as getmTime and setmTime, unlike getTime in the
     * half-hour classes.
     */
    public TimeData getmTime() {
        return mTime;
    }

    public void setmTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    public int getTempOne() {
        return tempOne;
    }

    public void setTempOne(int tempOne) {
        this.tempOne = tempOne;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getNextRate() {
        return nextRate;
    }

    public void setNextRate(int nextRate) {
        this.nextRate = nextRate;
    }

    public double getSportLevel() {
        return sportLevel;
    }

    public void setSportLevel(double sportLevel) {
        this.sportLevel = sportLevel;
    }

    public double getSportTime() {
        return sportTime;
    }

    public void setSportTime(double sportTime) {
        this.sportTime = sportTime;
    }

    public double getCalValue() {
        return calValue;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    @Override
    public String toString() {
        // Prints every field, including the three set only by setters, so a dump shows
        // calValue=0.0 when they were never filled.
        return "OriginData{" + "date=" + date + ", " + "allPackage=" + allPackage + ", " + "packageNumber=" + packageNumber + ", " + "mTime=" + mTime + ", " + "rateValue=" + rateValue + ", " + "sportValue=" + sportValue + ", " + "stepValue=" + stepValue + ", " + "highValue=" + highValue + ", " + "lowValue=" + lowValue + ", " + "tempOne=" + tempOne + ", " + "oxygen=" + oxygen + ", " + "nextRate=" + nextRate + ", " + "sportLevel=" + sportLevel + ", " + "sportTime=" + sportTime + ", " + "calValue=" + calValue + ", " + "disValue=" + disValue + ", " + "calcType=" + calcType + "}";
    }
}
