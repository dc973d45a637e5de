/*
 * Receives BpFunctionData, which holds two flags, support and open, through onDataChange.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BpFunctionData;

public interface IBPFunctionListener extends IListener {
    void onDataChange(BpFunctionData bpFunctionData);
}
