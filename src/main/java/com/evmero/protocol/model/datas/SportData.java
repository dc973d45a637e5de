/*
 * Holds an activity total: an int step count, double distance and calories, a calcType code and
 * three axis values. Everything is zero until set, since only the default constructor exists.
 */
package com.evmero.protocol.model.datas;

public class SportData {
    private int step;
    private double dis;
    private double kcal;
    /**
     * calcType is a bare int code with no mapping in this class; it is carried as given, like
     * OriginData's field of the same name.
     */
    private int calcType;
    /**
     * triaxialX, Y and Z are three independent ints set one by one, so a reader between setter
     * calls can see a mix of old and new axes.
     */
    private int triaxialX;
    private int triaxialY;
    private int triaxialZ;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public double getDis() {
        return dis;
    }

    public void setDis(double dis) {
        this.dis = dis;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public int getTriaxialX() {
        return triaxialX;
    }

    public void setTriaxialX(int triaxialX) {
        this.triaxialX = triaxialX;
    }

    public int getTriaxialY() {
        return triaxialY;
    }

    public void setTriaxialY(int triaxialY) {
        this.triaxialY = triaxialY;
    }

    public int getTriaxialZ() {
        return triaxialZ;
    }

    public void setTriaxialZ(int triaxialZ) {
        this.triaxialZ = triaxialZ;
    }

    @Override
    public String toString() {
        return "SportData{" + "step=" + step + ", " + "dis=" + dis + ", " + "kcal=" + kcal + ", " + "calcType=" + calcType + ", " + "triaxialX=" + triaxialX + ", " + "triaxialY=" + triaxialY + ", " + "triaxialZ=" + triaxialZ + "}";
    }
}
