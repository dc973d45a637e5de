/*
 * Receives BatteryData, which carries a single integer battery level, through onDataChange.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BatteryData;

public interface IBatteryDataListener extends IListener {
    void onDataChange(BatteryData batteryData);
}
