/*
 * Adds nothing to B30CusHeartView; its two constructors pass straight through so the chart can be
 * built in code or inflated from layout XML.
 */
package com.example.bozhilun.android.zhouhai.views;

import android.content.Context;
import android.util.AttributeSet;

import com.example.bozhilun.android.b30.b30view.B30CusHeartView;

/**
 * The W30 heart rate chart: the same as B30CusHeartView.
 */
public class W30CusHeartView extends B30CusHeartView {

    public W30CusHeartView(Context context) {
        super(context);
    }

    public W30CusHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
