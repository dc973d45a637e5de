/*
 * Holds a step count, an int calorie value and a float distance for one record; the no-arg
 * constructor leaves all three at zero until set.
 */
package com.example.bozhilun.android.yak.bean;

public class YakStepNumberBean {

    private int yCountStep;
    private int yKcal;//卡路里
    private float yDistance;

    public YakStepNumberBean() {
    }

    /**
     * Steps and calories are both ints, so swapping them compiles unnoticed; an int passed as
     * distance is widened to float without any warning.
     */
    public YakStepNumberBean(int yCountStep, int yKcal, float yDistance) {
        this.yCountStep = yCountStep;
        this.yKcal = yKcal;
        this.yDistance = yDistance;
    }

    public int getyCountStep() {
        return yCountStep;
    }

    public void setyCountStep(int yCountStep) {
        this.yCountStep = yCountStep;
    }

    public int getyKcal() {
        return yKcal;
    }

    public void setyKcal(int yKcal) {
        this.yKcal = yKcal;
    }

    public float getyDistance() {
        return yDistance;
    }

    public void setyDistance(float yDistance) {
        this.yDistance = yDistance;
    }

    @Override
    public String toString() {
        return "YakStepNumberBean{" +
                "yCountStep=" + yCountStep +
                ", yKcal=" + yKcal +
                ", yDistance=" + yDistance +
                '}';
    }
}
