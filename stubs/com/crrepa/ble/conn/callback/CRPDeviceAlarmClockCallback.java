// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.callback;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import java.util.List;

public interface CRPDeviceAlarmClockCallback {
    void onAlarmClock(List<CRPAlarmClockInfo> list);
}
