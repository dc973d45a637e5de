/*
 * Holds a step count with its distance, calories and an integer calculation type in one plain
 * mutable object, with getters, setters and a readable text form.
 */
package com.example.bozhilun.android.b31.model;

/**
 * 需要计算卡路里及距离使用此model
 */
public class StepDetailBean {

    int step;
    double dis;
    double kcal;
    int calcType;
    /**
     * Stores the four values exactly as given. Nothing here checks them or derives distance or
     * calories from the step count.
     */
    public StepDetailBean(int step, double dis, double kcal,int calcType) {
        this.step = step;
        this.dis = dis;
        this.kcal = kcal;
        this.calcType = calcType;
    }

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

    @Override
    public String toString() {
        // Joins all four fields into one string, for example StepDetailBean{step=100, dis=0.07,
        // kcal=3.5, calcType=1}.
        return "StepDetailBean{" +
                "step=" + step +
                ", dis=" + dis +
                ", kcal=" + kcal +
                ", calcType=" + calcType +
                '}';
    }
}
