/*
 * Callback that MessageManager calls with the parsed battery bean after a battery request.
 */
package com.example.bozhilun.android.l890.listener;

import com.example.bozhilun.android.l890.bean.DeviceBatteryBean;

public interface DeviceBatteryInfoListener {

    void onResult(DeviceBatteryBean bean);
}
