package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screens' blood pressure chart: the same bars as CusB30CusBloadView.
 */
public class B30CusBloadView extends CusB30CusBloadView {

    public B30CusBloadView(Context context) {
        super(context);
    }

    public B30CusBloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
