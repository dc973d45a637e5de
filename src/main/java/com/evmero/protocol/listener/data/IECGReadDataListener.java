/*
 * Receives the full list of EcgDetectResult records in one call when reading finishes.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import java.util.List;

public interface IECGReadDataListener extends IListener {
    void readDataFinish(List<EcgDetectResult> results);
}
