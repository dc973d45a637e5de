/*
 * Receives BreathBreakRemindData: status, time window, reminder times, minimum oxygen and open
 * state.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BreathBreakRemindData;

public interface ISpo2hBreathBreakRemainListener extends IListener {
    void onSpo2hBreathBreakRemainDataChange(BreathBreakRemindData data);
}
