/*
 * Adds nothing to B30CusSleepView: both constructors only pass through, so this class draws
 * exactly what its parent draws.
 */
package com.example.bozhilun.android.friend.views;

import android.content.Context;
import android.util.AttributeSet;

import com.example.bozhilun.android.b30.b30view.B30CusSleepView;

/**
 * The friend and B18 sleep chart: the same bars as B30CusSleepView.
 */
public class CusFriendSleepView extends B30CusSleepView {

    public CusFriendSleepView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor, so the view can be declared in XML.
     */
    public CusFriendSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
