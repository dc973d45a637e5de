/*
 * Receives FatigueData through a single callback named onFatigueDataListener.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.FatigueData;

public interface IFatigueDataListener extends IListener {
    void onFatigueDataListener(FatigueData fatigueData);
}
