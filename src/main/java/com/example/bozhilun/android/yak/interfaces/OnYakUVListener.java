/*
 * Callback, usable as a lambda, handing over the day's UV readings in one bean.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakDetailUVBean;

/**
 * Receives the day's UV readings.
 */
public interface OnYakUVListener {
    void yakUVData(YakDetailUVBean yakDetailUVBean);
}
