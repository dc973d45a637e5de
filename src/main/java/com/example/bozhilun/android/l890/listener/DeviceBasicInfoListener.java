/*
 * Callback for basic device info; MessageManager stores one per getDeviceBasicInfo request.
 */
package com.example.bozhilun.android.l890.listener;

import com.example.bozhilun.android.l890.bean.DeviceBasicInfoBean;

public interface DeviceBasicInfoListener {

    void onResult(DeviceBasicInfoBean bean);
}
