// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo;

public interface CRPBloodOxygenChangeListener {
    void onBloodOxygenChange(int spo2);

    void onTimingMeasure(int interval);

    void onTimingMeasureResult(CRPBloodOxygenInfo info);
}
