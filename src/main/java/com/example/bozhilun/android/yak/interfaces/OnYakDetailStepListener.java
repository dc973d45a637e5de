/*
 * Callback, usable as a lambda, handing over the day's per-slot step counts in one
 * YakDetailStepBean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakDetailStepBean;

/**
 * Receives the day's step counts per slot.
 */
public interface OnYakDetailStepListener {
    void onDetailStepData(YakDetailStepBean yakDetailStepBean);
}
