/*
 * Receives SportModelStateData on each state change, plus an onSportStopped callback that carries
 * no data.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SportModelStateData;

public interface ISportModelStateListener extends IListener {
    void onSportModelStateChange(SportModelStateData sportModelStateData);
    void onSportStopped();
}
