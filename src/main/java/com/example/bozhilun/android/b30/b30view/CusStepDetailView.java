/*
 * Adds nothing to CustomerScrollView: both constructors pass straight through, so measuring,
 * drawing and the data setters are inherited unchanged.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The step detail chart of the B18 and XWatch screens: CustomerScrollView's step bars.
 */
public class CusStepDetailView extends CustomerScrollView {

    public CusStepDetailView(Context context) {
        super(context);
    }

    public CusStepDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
