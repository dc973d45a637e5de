/*
 * Adds nothing to B30CusSleepView: both constructors pass straight through, so drawing and the
 * seek bar behave the same.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The B15P sleep chart: the same bars as B30CusSleepView.
 */
public class B15PCusSleepView extends B30CusSleepView {

    public B15PCusSleepView(Context context) {
        super(context);
    }

    public B15PCusSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
