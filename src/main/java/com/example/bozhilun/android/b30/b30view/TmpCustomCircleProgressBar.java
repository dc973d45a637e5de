/*
 * Extends CustomCircleProgressBar without adding anything: both constructors only pass their
 * arguments to the parent, so all drawing and state come from it.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The B31 SpO2 and breath measurement ring: the same as CustomCircleProgressBar.
 */
public class TmpCustomCircleProgressBar extends CustomCircleProgressBar {

    public TmpCustomCircleProgressBar(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout, where attrs carries the XML attributes.
     */
    public TmpCustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
