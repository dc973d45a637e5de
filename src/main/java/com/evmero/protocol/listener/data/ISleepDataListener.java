/*
 * Receives one SleepData object through onSleepDataChange.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SleepData;

public interface ISleepDataListener extends IListener {
    void onSleepDataChange(SleepData sleepData);
}
