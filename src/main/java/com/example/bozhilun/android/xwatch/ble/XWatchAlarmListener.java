/*
 * Callback with three methods, each passing one B18AlarmBean, so implementers handle three alarms
 * separately.
 */
package com.example.bozhilun.android.xwatch.ble;

import com.example.bozhilun.android.b16.modle.B18AlarmBean;

public interface XWatchAlarmListener {
    void backAlarmOne(B18AlarmBean alarmBean);
    void backAlarmSecond(B18AlarmBean alarmBean);
    void backAlarmThird(B18AlarmBean alarmBean);
}
