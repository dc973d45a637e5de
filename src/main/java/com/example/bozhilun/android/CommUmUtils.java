/*
 * Reports device and page events by writing each one to the Android log under one tag. A single
 * shared instance is reached through getInstance, and the Context argument is not read.
 */
package com.example.bozhilun.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service (not rebuilt): it only logs each event.
 */
public class CommUmUtils {

    private static final CommUmUtils INSTANCE = new CommUmUtils();

    public static CommUmUtils getInstance() {
        return INSTANCE;
    }

    public void umDeviceEvent(Context context, String deviceName) {
        Log.i("CommUmUtils", "device event: " + deviceName);
    }

    public void umIntoPageEvent(Context context, String pageName) {
        Log.i("CommUmUtils", "page event: " + pageName);
    }
}
