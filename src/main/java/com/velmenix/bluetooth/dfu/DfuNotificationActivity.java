/*
 * Shows no screen of its own. The subclass hook runs first, and the app is then started from its
 * launcher entry only when this activity is the root of its task.
 */
package com.velmenix.bluetooth.dfu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the firmware update's notification: lets the app's subclass act, then brings the
 * app's start screen forward and closes.
 */
public abstract class DfuNotificationActivity extends Activity {

    protected abstract void onCreateActivity(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null && isTaskRoot()) {
            startActivity(launch);
        }
        // Finishing in every case returns the user to whatever lay beneath it.
        finish();
    }
}
