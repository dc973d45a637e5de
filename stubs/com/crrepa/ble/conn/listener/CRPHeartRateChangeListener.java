// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;
import java.util.List;

public interface CRPHeartRateChangeListener {
    void onMeasuring(int rate);

    void on24HourMeasureResult(CRPHeartRateInfo info);

    void onOnceMeasureComplete(int rate);

    void onMovementMeasureResult(List<CRPMovementHeartRateInfo> list);

    void onMeasureComplete(CRPHistoryDynamicRateType type, CRPHeartRateInfo info);
}
