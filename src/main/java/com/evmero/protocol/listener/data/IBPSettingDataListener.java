/*
 * Receives BpSettingData, which carries the status, detect model, and high and low pressures.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BpSettingData;

public interface IBPSettingDataListener extends IListener {
    void onDataChange(BpSettingData bpSettingData);
}
