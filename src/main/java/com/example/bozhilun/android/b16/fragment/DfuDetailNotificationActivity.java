/*
 * Subclasses the DFU notification activity with an empty onCreateActivity hook, adding nothing on
 * creation.
 */
package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;

import com.velmenix.bluetooth.dfu.DfuNotificationActivity;

public class DfuDetailNotificationActivity  extends DfuNotificationActivity {

    @Override
    protected void onCreateActivity(Bundle savedInstanceState){
    }
}
