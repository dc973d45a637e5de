/*
 * Callback for step totals; steps come before calorie but after distance.
 */
package com.example.bozhilun.android.xwatch.ble;

public interface XWatchCountStepListener {
    void backDeviceCountStep(int steps,double calorie);
    void backDeviceDisance(double distance,int steps);
}
