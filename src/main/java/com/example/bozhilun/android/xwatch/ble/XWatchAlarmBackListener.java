/*
 * Callback interface that hands a single B18AlarmBean to its implementer.
 */
package com.example.bozhilun.android.xwatch.ble;

import com.example.bozhilun.android.b16.modle.B18AlarmBean;

public interface XWatchAlarmBackListener {
    void backAlarmOne(B18AlarmBean alarmBean);
}
