/*
 * Callback that receives a learned value and the step it belongs to.
 */
package com.sdk.bluetooth.interfaces;

public interface BloodToothLearnBloodListener {
    void onLearnSuccess(int value, int step);
}
