/*
 * Callback, usable as a lambda, handing over the day's SpO2 readings in one YakSpo2Bean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakSpo2Bean;

/**
 * Receives the day's SpO2 readings.
 */
public interface OnYakSpo2DetailListener {
    void yakSpo2DetailData(YakSpo2Bean yakSpo2Bean);
}
