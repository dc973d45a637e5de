/*
 * Callback for heart-rate values, followed by one call when the measurement ends.
 */
package com.sdk.bluetooth.interfaces;

public interface BlueToothHeartRateListener {
    void onHeartRateDatas(int heartRate);
    void onHeartRateDatasFinish();
}
