/*
 * Callback, usable as a lambda, handing over the day's body-fat readings in one YakDetailFatBean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakDetailFatBean;

/**
 * Receives the day's body-fat readings.
 */
public interface OnYakFatListener {
    void yakFatData(YakDetailFatBean yakDetailFatBean);
}
