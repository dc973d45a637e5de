/*
 * Callback, usable as a lambda, handing over one finished single measurement as a
 * SingleMeasureResult.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.SingleMeasureResult;

/**
 * Receives the result of a single measurement.
 */
public interface SingleMeasureListener {
    void onResult(SingleMeasureResult result);
}
