/*
 * Callback that reports a step goal to its implementer as one integer.
 */
package com.example.bozhilun.android.xwatch.ble;

public interface XWatchGoalListener {
    void backDeviceGoal(int steps);
}
