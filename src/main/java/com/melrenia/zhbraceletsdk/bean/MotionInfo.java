/*
 * Holds a day's summary built in one constructor call. The caller supplies both the totals and the
 * per-slot list, and nothing here checks that the slots add up to motionStep.
 */
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

/**
 * A day's steps: the date, calories (kcal), distance (km), total steps and the per-slot step values.
 */
public class MotionInfo {
    private String motionDate;
    private float motionCalorie;
    private float motionDistance;
    private int motionStep;
    /**
     * Stored by reference, so getMotionData returns the same list the constructor received, and a
     * change made through either side shows through to the other.
     */
    private List<Integer> motionData;

    public MotionInfo(String motionDate, float motionCalorie, float motionDistance, int motionStep, List<Integer> motionData) {
        this.motionDate = motionDate;
        this.motionCalorie = motionCalorie;
        this.motionDistance = motionDistance;
        this.motionStep = motionStep;
        this.motionData = motionData;
    }

    public String getMotionDate() {
        return motionDate;
    }

    public float getMotionCalorie() {
        return motionCalorie;
    }

    public float getMotionDistance() {
        return motionDistance;
    }

    public int getMotionStep() {
        return motionStep;
    }

    public List<Integer> getMotionData() {
        return motionData;
    }
}
