/*
 * Callback that hands notification status to the implementer inside an XWatchNotiBean.
 */
package com.example.bozhilun.android.xwatch.ble;

public interface XWatchNotiListener {

    void backDeviceNotiStatus(XWatchNotiBean xWatchNotiBean);

}
