/*
 * Callback, usable as a lambda, whose one method takes the live step totals as a
 * YakStepNumberBean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakStepNumberBean;

/**
 * Receives the live step totals.
 */
public interface OnYakCurrStepListener {
    void onCurrStepAdBattery(YakStepNumberBean yakStepNumberBean);
}
