/*
 * Receives ChantingData, whose seven int and long fields arrive in one object.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.ChantingData;

public interface IChantingDataListener extends IListener {
    void onChantingDataChange(ChantingData data);
}
