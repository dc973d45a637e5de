/*
 * Receives ECG detection output through four independent callbacks: detect info, state changes,
 * results, and ADC values delivered as int arrays.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;

public interface IECGDetectListener extends IListener {
    void onEcgDetectInfoChange(EcgDetectInfo info);
    void onEcgDetectStateChange(EcgDetectState state);
    void onEcgDetectResultChange(EcgDetectResult result);
    void onEcgADCChange(int[] adc);
}
