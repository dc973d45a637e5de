/*
 * Receives HeartData through onDataChange, a name that several other listeners also use.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HeartData;

public interface IHeartDataListener extends IListener {
    void onDataChange(HeartData heartData);
}
