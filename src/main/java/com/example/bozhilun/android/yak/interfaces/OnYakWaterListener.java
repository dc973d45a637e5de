/*
 * Callback, usable as a lambda, handing over the day's skin-moisture readings in one
 * YakDetailWaterBean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakDetailWaterBean;

/**
 * Receives the day's skin-moisture readings.
 */
public interface OnYakWaterListener {
    void yakWaterData(YakDetailWaterBean yakDetailWaterBean);
}
