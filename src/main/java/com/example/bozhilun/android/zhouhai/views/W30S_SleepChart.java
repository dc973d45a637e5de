/*
 * Adds nothing to B30CusSleepView; its two constructors pass through so the chart can be built in
 * code or inflated from layout XML.
 */
package com.example.bozhilun.android.zhouhai.views;

import android.content.Context;
import android.util.AttributeSet;

import com.example.bozhilun.android.b30.b30view.B30CusSleepView;

/**
 * The W30S sleep chart: the same bars as B30CusSleepView.
 */
public class W30S_SleepChart extends B30CusSleepView {

    public W30S_SleepChart(Context context) {
        super(context);
    }

    public W30S_SleepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
