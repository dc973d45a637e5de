/*
 * Callback, usable as a lambda, handing over the temperature readings together in one
 * YakTemperatureBean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakTemperatureBean;

/**
 * Receives the temperature readings.
 */
public interface OnYakTemperatureListener {
    void yakTemperatureData(YakTemperatureBean temperatureBean);
}
