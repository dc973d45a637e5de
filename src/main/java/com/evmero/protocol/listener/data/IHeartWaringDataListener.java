/*
 * Receives HeartWaringData through one callback; the Waring spelling matches READ_HEART_WARING.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HeartWaringData;

public interface IHeartWaringDataListener extends IListener {
    void onHeartWaringDataChange(HeartWaringData heartWaringData);
}
