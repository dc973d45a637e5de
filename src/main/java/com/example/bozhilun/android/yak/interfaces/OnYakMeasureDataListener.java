/*
 * Callback, usable as a lambda, called with a measurement the watch reports as one YakMeasureData.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakMeasureData;

/**
 * Receives a measurement the watch reports.
 */
public interface OnYakMeasureDataListener {
    void onYakMeasureData(YakMeasureData data);
}
