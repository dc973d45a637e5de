/*
 * Callback reporting the device's unit setting as one plain integer value.
 */
package com.example.bozhilun.android.xwatch.ble;

public interface XWatchUnitListener {
    void backDeviceUnit(int unit);
}
