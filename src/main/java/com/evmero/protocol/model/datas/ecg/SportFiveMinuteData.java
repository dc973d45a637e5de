/*
 * Holds six int counters for one record (kal, step, runStep, dis, sport, pose) as a plain mutable
 * bean with paired getters and setters and a debug string.
 */
package com.evmero.protocol.model.datas.ecg;

public class SportFiveMinuteData {
    private int kal;
    private int step;
    private int runStep;
    private int dis;
    private int sport;
    private int pose;

    /**
     * Leaves every field at the int default of 0, so a reader cannot tell an unset counter from a
     * measured zero.
     */
    public SportFiveMinuteData() {
    }

    /**
     * All six arguments are int and positional, so swapping two of them still compiles; keep the
     * order kal, step, runStep, dis, sport, pose.
     */
    public SportFiveMinuteData(int kal, int step, int runStep, int dis, int sport, int pose) {
        this.kal = kal;
        this.step = step;
        this.runStep = runStep;
        this.dis = dis;
        this.sport = sport;
        this.pose = pose;
    }

    public int getKal() {
        return kal;
    }

    public void setKal(int kal) {
        this.kal = kal;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getRunStep() {
        return runStep;
    }

    public void setRunStep(int runStep) {
        this.runStep = runStep;
    }

    public int getDis() {
        return dis;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public int getSport() {
        return sport;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    public int getPose() {
        return pose;
    }

    public void setPose(int pose) {
        this.pose = pose;
    }

    @Override
    public String toString() {
        return "SportFiveMinuteData{" + "kal=" + kal + ", " + "step=" + step + ", " + "runStep=" + runStep + ", " + "dis=" + dis + ", " + "sport=" + sport + ", " + "pose=" + pose + "}";
    }
}
