/*
 * Callback that receives one reading as high and low pressure values.
 */
package com.sdk.bluetooth.interfaces;

public interface BlueToothBloodListener {
    void onBloodDatas(int highPressure, int lowPressure);
}
