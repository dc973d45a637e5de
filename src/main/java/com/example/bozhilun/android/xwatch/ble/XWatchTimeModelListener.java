/*
 * Single-method callback whose implementer receives the time-mode value as a plain int.
 */
package com.example.bozhilun.android.xwatch.ble;

/**
 * 获取设备12/24时制
 */
public interface XWatchTimeModelListener {

    void deviceeTimeModel(int timeModel);
}
