/*
 * Holds the highest and lowest blood sugar values, each kept as a pair of ints with the same
 * before and after split used by YakItemBloodSugar. The four values are set together by the
 * constructor, and each one can then be changed on its own through a setter.
 */
package com.example.bozhilun.android.yak.bean;

//最高、最低血糖数据
public class YakBpSugarMaxAndMinBean {

    private int maxBeforeValue;
    private int maxAfterValue;
    private int minBeforeValue;
    private int minAfterValue;

    /**
     * The order is max before, max after, min before, min after; because all four arguments are
     * int, a swapped pair still compiles and stores the wrong value.
     */
    public YakBpSugarMaxAndMinBean(int maxBeforeValue, int maxAfterValue, int minBeforeValue, int minAfterValue) {
        this.maxBeforeValue = maxBeforeValue;
        this.maxAfterValue = maxAfterValue;
        this.minBeforeValue = minBeforeValue;
        this.minAfterValue = minAfterValue;
    }

    public int getMaxBeforeValue() {
        return maxBeforeValue;
    }

    public void setMaxBeforeValue(int maxBeforeValue) {
        this.maxBeforeValue = maxBeforeValue;
    }

    public int getMaxAfterValue() {
        return maxAfterValue;
    }

    public void setMaxAfterValue(int maxAfterValue) {
        this.maxAfterValue = maxAfterValue;
    }

    public int getMinBeforeValue() {
        return minBeforeValue;
    }

    public void setMinBeforeValue(int minBeforeValue) {
        this.minBeforeValue = minBeforeValue;
    }

    public int getMinAfterValue() {
        return minAfterValue;
    }

    public void setMinAfterValue(int minAfterValue) {
        this.minAfterValue = minAfterValue;
    }
}
