/*
 * Eager singleton. init stores the application context rather than the one passed in, so a passed
 * Activity is not kept. Until init runs, getAppContext returns null.
 */
package com.sdk.bluetooth.app;

import android.content.Context;

/** Holds the application context; the Application calls init() at start. */
public class BluetoothApplicationContext {
    private static final BluetoothApplicationContext INSTANCE = new BluetoothApplicationContext();
    private Context appContext;

    public static BluetoothApplicationContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }
}
