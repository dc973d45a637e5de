/*
 * Immutable apart from the list, which is kept as passed and not copied, so later changes to it
 * show through.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.List;

/**
 * One day's step counts of a YAK watch, one value per time slot.
 */
public class YakDetailStepBean {
    private String dateStr;
    private List<Integer> stepList;

    public YakDetailStepBean(String dateStr, List<Integer> stepList) {
        this.dateStr = dateStr;
        this.stepList = stepList;
    }

    public String getDateStr() {
        return dateStr;
    }

    public List<Integer> getStepList() {
        return stepList;
    }
}
