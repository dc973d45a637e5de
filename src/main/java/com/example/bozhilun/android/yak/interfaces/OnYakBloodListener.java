/*
 * Single-method callback, usable as a lambda, delivering the day's blood-pressure readings
 * together as one list.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakBloodBean;

import java.util.List;

/**
 * Receives the day's blood-pressure readings.
 */
public interface OnYakBloodListener {
    void yakBloodData(List<YakBloodBean> bloodBeanList);
}
