/*
 * Callback, usable as a lambda, delivering the day's step, distance and calorie totals in one
 * bean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakStepNumberBean;

/**
 * Receives the day's step, distance and calorie totals.
 */
public interface OnYakCountStepListener {
    void countStepDetail(YakStepNumberBean yakStepNumberBean);
}
